/*
 * Loads a page of up to 10 favorite rows in the background and delivers it to the owning
 * FavorLoader. execute must get an Integer start position and a DataSource, which doInBackground
 * passes to getPage. On the UI thread the list is traced to the log and forwarded as is to
 * owner.onResult.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class EncyclopediaFavorTask extends AsyncTask{
	final FavorLoader owner;
	
	@Override
	protected Object doInBackground(Object aobj[]) {
		return loadList((Object[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		postProcess((ArrayList) obj);
	}
	
	EncyclopediaFavorTask(FavorLoader favorloader) {
		super();
		owner = favorloader;
	}
	
	/**
	 * With other than two arguments no query runs and null reaches onResult; with two, wrong types
	 * fail the casts on the worker thread.
	 */
	protected ArrayList loadList(Object... aobj) {
		if (aobj.length != 2){
			AppLog.trace("null----");
			return null;
		}
		else {
			int i = ((Integer) aobj[0]).intValue();
			return ((DataSource) aobj[1]).getPage(i, 10);
		}
	}

	protected void postProcess(ArrayList arraylist) {
		super.onPostExecute(arraylist);
		if(arraylist==null){
			AppLog.trace("null");
		}
		if (arraylist != null && arraylist.size() >= 0) {
			AppLog.trace("null+++++");
			int i = arraylist.size();
			for (int k = 0; k < i; k++) {
				HashMap hashmap = (HashMap) arraylist.get(k);
			}
		}
		AppLog.trace("null----++++"+arraylist);
		owner.onResult(arraylist);
	}
}
