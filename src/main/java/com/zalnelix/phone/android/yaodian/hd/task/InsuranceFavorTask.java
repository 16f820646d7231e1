/*
 * Loads a page of up to 10 favorite rows in the background. On the UI thread it adds a joined type
 * line and a labelled usage line to every row. The list, changed in place, then goes to the owning
 * FavorLoader's onResult. execute needs an Integer start and a DataSource, otherwise null is
 * forwarded.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

class InsuranceFavorTask extends AsyncTask {
	final FavorLoader owner;

	@Override
	protected Object doInBackground(Object aobj[]) {
		return loadList((Object[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		postProcess((ArrayList) obj);
	}

	InsuranceFavorTask(FavorLoader favorloader) {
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
				// Builds a label, then type1, then /type2 and /type3 only when each is non-empty,
				// e.g. A, empty, C gives the label then A/C. type2 and type3 must be present, or
				// equals throws.
				hashmap.put("types", (new StringBuilder("\u836F\u54C1\u5206\u7C7B\uFF1A")).append(hashmap.get("type1"))
								.append(hashmap.get("type2").equals("") ? ""
									: (new StringBuilder("/")).append(
									hashmap.get("type2")).toString())
									.append(hashmap.get("type3").equals("") ? ""
										: (new StringBuilder("/")).append(
										hashmap.get("type3")).toString()).toString());
				// A missing usage appears as the text null after the label.
				hashmap.put("usage_desc", (new StringBuilder("\u7528\u9014\u63CF\u8FF0\uFF1A")).append(hashmap.get("usage")).toString());
			}

		}
		owner.onResult(arraylist);
	}
}
