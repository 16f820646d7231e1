package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

// Worker task class
class LoggingLoadTask extends AsyncTask {
    // The listener for this object
    final FavorLoader listener;

    // Constructor
    LoggingLoadTask(final FavorLoader listener) {
        this.listener = listener;
    }

    // Load one page of ten entries from the data source passed as [page, source]
    protected ArrayList fetchList(final Object... params) {
        ArrayList categories = null;
        // A wrong argument count only logs and returns null. It never throws.
        if (params.length != 2) {
        	AppLog.trace("null----");
        } else {
	        // params[0] must be an Integer and params[1] a DataSource, or the cast throws on the
	        // worker thread.
	        int mBeginPage = ((Integer)params[0]).intValue();
	        DataSource mDatasource = (DataSource) params[1];
	        categories = mDatasource.getPage(mBeginPage, 10);
        }
        return categories;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return fetchList(params);
    }
    
    // Deliver the list using the Listener specified at construction time
    protected void deliverList(final ArrayList intList) {
        super.onPostExecute(intList);
        if(intList == null) {
        	AppLog.trace("null");
        } 
        if (intList != null && intList.size() >= 0) {
        	AppLog.trace("null+++++");
        	int count = intList.size();
        	// Only casts each entry; nothing is changed
        	for (int i=0; i<count; i++) {
				// Any entry that is not a HashMap throws ClassCastException here, before the
				// listener runs.
				HashMap map = (HashMap) intList.get(i);
			} 
        }
        AppLog.trace("null----++++"+intList);
        // Reached for a null list too, so the listener must accept null.
        listener.onResult(intList);
    }
    

    @Override
    protected void onPostExecute(final Object result) {
        deliverList((ArrayList) result);
    }
}
