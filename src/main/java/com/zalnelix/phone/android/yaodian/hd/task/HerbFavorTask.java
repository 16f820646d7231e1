/*
 * Loads up to 10 favorite rows per page in the background. On the UI thread it adds two labelled
 * text fields to every row, then passes the list, changed in place, to the owning FavorLoader.
 * execute needs an Integer start and a DataSource; other argument counts give null, forwarded as
 * is.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

class HerbFavorTask extends AsyncTask {
	final FavorLoader owner;

	@Override
	protected Object doInBackground(Object aobj[]) {
		return loadList((Object[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		postProcess((ArrayList) obj);
	}

	HerbFavorTask(FavorLoader favorloader) {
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
				// Each new value is a fixed label followed by the source field; a missing field
				// appends the text null.
				hashmap.put("yc_othername", (new StringBuilder("\u522B\u540D\uFF1A"))
						.append(hashmap.get("othername")).toString());
				hashmap.put("yc_efficacy", (new StringBuilder("\u4E3B\u6CBB\uFF1A"))
						.append(hashmap.get("efficacy")).toString());
			}
		}
		owner.onResult(arraylist);
	}
}
