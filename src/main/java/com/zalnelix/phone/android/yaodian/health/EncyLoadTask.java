package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

/**
 * Fetches one page in the background and appends it to the list's items on the UI thread.
 */
class EncyLoadTask extends AsyncTask {
	final HealthEncyList list;

	EncyLoadTask(HealthEncyList actionBarList) {
		list = actionBarList;
	}

	protected ArrayList fetchItems(Void voids[]) {
		// The current item count is the offset, so each run continues after the rows already
		// shown. Type search uses searchList; every other type uses listByCategory.
		return !((String) list.params.get("type")).equals("search") ? list.dataHelper.listByCategory((String) list.params.get("name"), list.items.size()) : list.dataHelper.searchList((String) list.params.get("name"), list.items.size());
	}

	@Override
	protected void onPostExecute(Object result) {
		showResults((ArrayList) result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchItems((Void[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// An empty list shows the full loading view; otherwise only the load-more footer is shown.
		if (list.items.size() == 0)
			list.contentLayout.setVisibility(View.VISIBLE);
		else
			list.showFooterLoading();
	}

	protected void showResults(ArrayList arraylist) {
		list.hideFooterLoading();
		list.setViewVisibility(list.contentLayout, View.GONE);
		// An empty or null page clears hasMore. The empty view shows only when nothing was loaded
		// before.
		if (arraylist == null || arraylist.size() == 0) {
			list.hasMore = false;
			if (list.items.size() == 0)
				list.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			list.emptyLayout.setVisibility(View.GONE);
			list.items.addAll(arraylist);
			list.adapter.notifyDataSetChanged();
			list.setViewVisibility(list.footer, View.VISIBLE);
			if (arraylist == null || arraylist.size() == 0)
				list.hasMore = false;
			else {
				list.hasMore = true;
				AppLog.trace("onPostExecute");
			}
		}
	}
}
