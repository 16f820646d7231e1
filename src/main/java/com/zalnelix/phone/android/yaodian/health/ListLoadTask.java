/*
 * Fetches the next page of results for ency.resultMap on a background thread and appends it to
 * ency.resultItems. A "type" of "search" calls searchList, and any other type calls
 * listByCategory. Each call gets the name and the current item count as its offset. onPreExecute
 * shows the list container for a first page or the loading footer for later pages. showList hides
 * the container, then either shows the empty layout or appends the items and enables autoLoad.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

class ListLoadTask extends AsyncTask {

	final HealthEncy ency;

	ListLoadTask(final HealthEncy ency) {
		this.ency = ency;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadList((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showList((ArrayList) result);
	}

	protected ArrayList loadList(Void... params) {
		// For example, with 20 items already shown, the call asks for items from offset 20.
		return ((String) ency.resultMap.get("type")).equals("search") ? ency.listStore
				.searchList((String) ency.resultMap.get("name"),
						ency.resultItems.size()) : ency.listStore
				.listByCategory((String) ency.resultMap.get("name"),
						ency.resultItems.size());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (ency.resultItems.size() == 0) {
			ency.listContainer.setVisibility(View.VISIBLE);
		} else {
			ency.showLoadingFooter();
		}
	}

	protected void showList(ArrayList items) {
		ency.setViewVisibility(ency.listContainer, View.GONE);
		// An empty page leaves autoLoad unchanged. contentLayout appears only when nothing has
		// been loaded at all.
		if (items == null || items.size() == 0) {
			if (ency.resultItems.size() == 0) {
				ency.contentLayout.setVisibility(View.VISIBLE);
			}

			return;
		}

		ency.contentLayout.setVisibility(View.GONE);

		ency.resultItems.addAll(items);
		ency.resultAdapter.notifyDataSetChanged();

		ency.setViewVisibility(ency.resultList, View.VISIBLE);
		ency.footerView.setVisibility(View.VISIBLE);
		// autoLoad becomes true after a non-empty page, which lets LoadMoreScrollListener4 request
		// the next one.
		ency.showLoadMoreFooter();

		if (items == null || items.size() == 0) {
			ency.autoLoad = false;
		} else {
			ency.autoLoad = true;
			AppLog.trace("onPostExecute");
		}
	}
}
