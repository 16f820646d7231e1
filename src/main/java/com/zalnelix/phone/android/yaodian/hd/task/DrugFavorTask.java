/*
 * Loads a page of up to 10 favorite rows in the background, then adds display fields to each row
 * map on the UI thread before handing the list to the owning FavorLoader. Each row's factory text
 * becomes a list of FactoryInfo under factoryinfo, and a labelled first factory name under
 * usageclass. Its usage text becomes a one-line labelled summary under usagejs. Rows are changed
 * in place, so onResult receives the same list with the extra keys.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.bean.FactoryInfo;
import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DrugFavorTask extends AsyncTask {
	final FavorLoader owner;
	HashSet ids = null;

	@Override
	protected Object doInBackground(Object aobj[]) {
		return loadList((Object[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		postProcess((ArrayList) obj);
	}

	DrugFavorTask(FavorLoader favorloader) {
		super();
		owner = favorloader;
	}

	/**
	 * Needs exactly two arguments, an Integer start and a DataSource; otherwise it returns null
	 * and postProcess skips the row work.
	 */
	protected ArrayList loadList(Object... aobj) {
		if (aobj.length != 2)
			return null;
		else {
			int i = ((Integer) aobj[0]).intValue();
			return ((DataSource) aobj[1]).getPage(i, 10);
		}
	}

	/**
	 * Runs on the UI thread; a null list skips all row work and is passed on as null.
	 */
	@SuppressWarnings("unchecked")
	protected void postProcess(ArrayList arraylist) {
		super.onPostExecute(arraylist);
		if (arraylist != null && arraylist.size() >= 0) {
			int i = arraylist.size();
			for (int k = 0; k < i; k++) {
				// A new list for every row, so rows never share a FactoryInfo list.
				ArrayList arraylist1 = new ArrayList();
				HashMap hashmap = (HashMap) arraylist.get(k);
				// A missing or empty factory gives usageclass the bare label and sets factoryinfo
				// to null.
				if (hashmap.get("factory") == null
						|| "".equals(hashmap.get("factory").toString())) {
					hashmap.put("usageclass",
							(new StringBuilder("\u751F\u4EA7\u5382\u5BB6: ")).toString());
					hashmap.put("factoryinfo", null);
				} else {
					// factory is read as a JSON array of objects. Parse errors are printed and the
					// unreadable array or entry is skipped.
					JSONArray jsonarray = null;
					try {
						jsonarray = new JSONArray(hashmap.get("factory")
								.toString());
					} catch (JSONException jsonexception2) {

						jsonexception2.printStackTrace();
					}
					// Both are kept across entries. When building a FactoryInfo throws, the
					// previous entry's FactoryInfo, or null for the first entry, is added in its
					// place.
					JSONObject jsonobject = null;
					FactoryInfo factoryinfo = null;
					for (int l = 0; jsonarray != null && l < jsonarray.length(); l++) {
						try {
							jsonobject = jsonarray.getJSONObject(l);
						} catch (JSONException jsonexception1) {

							jsonexception1.printStackTrace();
							continue;
						}
						try {
							// Absent keys become empty strings, e.g. {"name":"A","fax":"1"} gives
							// FactoryInfo("A", "", "1", "").
							factoryinfo = new FactoryInfo(
									jsonobject.has("name") ? jsonobject
											.getString("name") : "",
									jsonobject.has("contact") ? jsonobject
											.getString("contact") : "",
									jsonobject.has("fax") ? jsonobject
											.getString("fax") : "",
									jsonobject.has("address") ? jsonobject
											.getString("address") : "");
						} catch (JSONException jsonexception) {

							jsonexception.printStackTrace();
						}
						arraylist1.add(factoryinfo);
					}

					// usageclass gets the label plus the first FactoryInfo's name, or the label
					// alone when no entry was read; the example above gives the label then A.
					hashmap
							.put(
									"usageclass",
									(new StringBuilder(
											"\u751F\u4EA7\u5382\u5BB6: ")).append(
											(arraylist1 != null && arraylist1
													.size() > 0) ? ((FactoryInfo) arraylist1
													.get(0)).name : "")
											.toString());
					hashmap.put("factoryinfo", arraylist1);
				}
				// Every row needs a non-null usage value, or toString throws; each "<br />" in it
				// becomes a single space.
				hashmap.put("usagejs", (new StringBuilder(
						"\u7528\u9014\u7B80\u8FF0: ")).append(
						hashmap.get("usage").toString().replaceAll("<br />",
								" ")).toString());
			}

		}
		owner.onResult(arraylist);
	}
}
