/*
 * Loads a page of up to 10 favorite rows in the background and copies two fields of every row
 * under new keys on the UI thread. It then passes the list, changed in place, to the owning
 * FavorLoader's onResult. Execute it with an Integer start and a DataSource; any other argument
 * count yields null, which is forwarded unchanged.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

class EmergencyFavorTask extends AsyncTask {
	final FavorLoader owner;

	@Override
	protected Object doInBackground(Object aobj[]) {
		return loadList((Object[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		postProcess((ArrayList) obj);
	}

	EmergencyFavorTask(FavorLoader favorloader) {
		super();
		owner = favorloader;
	}

	protected ArrayList loadList(Object... aobj) {
		if (aobj.length != 2)
			return null;
		else {
			int i = ((Integer) aobj[0]).intValue();
			return ((DataSource) aobj[1]).getPage(i, 10);
		}
	}

	protected void postProcess(ArrayList arraylist) {
		super.onPostExecute(arraylist);
		if (arraylist != null && arraylist.size() >= 0) {
			int i = arraylist.size();
			for (int k = 0; k < i; k++) {
				HashMap hashmap = (HashMap) arraylist.get(k);
				// Values are copied as they are, null included, and type1 and type stay in the
				// map.
				hashmap.put("main_elements", hashmap.get("type1"));
				hashmap.put("strip_usagejs", hashmap.get("type"));
			}
		}
		owner.onResult(arraylist);
	}
}
