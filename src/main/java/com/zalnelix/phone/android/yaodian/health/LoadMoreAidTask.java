/*
 * Fetches the next page of first-aid items for ChildFAid. onPreExecute shows the title bar on a
 * first load or the loading footer otherwise, and hides bottomBar. doInBackground asks dataManager
 * for items starting at the current count. showPage then appends them and refreshes the adapter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadMoreAidTask extends AsyncTask<Void, Void, ArrayList> {
	final ChildFAid aid;

	LoadMoreAidTask(ChildFAid a) {
		aid = a;
	}

	protected void onPostExecute(ArrayList list) {
		showPage(list);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		if (aid.items.size() == 0)
			aid.titleBar.setVisibility(View.VISIBLE);
		else {
			aid.showLoading();
		}

		aid.bottomBar.setVisibility(View.GONE);
	}

	protected void showPage(ArrayList list) {
		aid.showLoadMore();
		aid.titleBar.setVisibility(View.GONE);

		// An empty result shows bottomBar only when nothing is loaded yet, and clears hasMore
		// (getAidList gives null for the server's "noresult").
		if ((list == null) || (list.size() == 0)) {
			aid.hasMore = false;
			// 点空处显示
			if (aid.items.size() == 0)
				aid.bottomBar.setVisibility(View.VISIBLE);
		} else {
			aid.bottomBar.setVisibility(View.GONE);

			aid.items.addAll(list);
			aid.listAdapter.notifyDataSetChanged();
			aid.setViewVisibility(aid.listView, View.VISIBLE);

			if ((list == null) || (list.size() == 0)) {
				aid.hasMore = false;
			} else {
				aid.hasMore = true;
			}
		}
	}

	protected ArrayList doInBackground(Void[] params) {
		return fetchPage(params);
	}

	protected ArrayList fetchPage(Void[] params) {
		// The offset is items.size(), so with 20 items loaded the request starts at 20. The item
		// list must not change between the fetch and the append.
		return aid.dataManager.getAidList(aid.items.size());
	}
}
