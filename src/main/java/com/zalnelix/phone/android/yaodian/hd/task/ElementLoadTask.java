package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

// Worker task class
class ElementLoadTask extends AsyncTask {
    // The listener for this object
    final FavorLoader listener;

    // Constructor
    ElementLoadTask(final FavorLoader listener) {
        this.listener = listener;
    }

    // Load one page of ten entries from the data source passed as [page, source]
    protected ArrayList fetchList(final Object... params) {
        ArrayList elements = null;
        // Any other argument count skips loading and returns null, which still reaches the
        // listener.
        if (params.length == 2) {
	        // params[0] must be an Integer and params[1] a DataSource, or the cast throws on the
	        // worker thread.
	        int mBeginPage = ((Integer)params[0]).intValue();
	        DataSource mDatasource = (DataSource) params[1];
	        elements = mDatasource.getPage(mBeginPage, 10);
        }
        return elements;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return fetchList(params);
    }
    
    // Deliver the list using the Listener specified at construction time
    protected void deliverList(final ArrayList intList) {
        super.onPostExecute(intList);
        if (intList != null && intList.size() >= 0) {
        	int count = intList.size();
        	// Copy the "type1" and "type" values under the "main_elements" and "strip_usagejs" keys
        	for (int i=0; i<count; i++) {
				HashMap map = (HashMap) intList.get(i);
				// The maps are changed in place, and a missing source key stores null.
				map.put("main_elements", map.get("type1"));
				map.put("strip_usagejs", map.get("type"));
			}
        }
        // Called even with a null list, so the listener must accept null.
        listener.onResult(intList);
    }

    @Override
    protected void onPostExecute(final Object result) {
        deliverList((ArrayList) result);
    }
}
