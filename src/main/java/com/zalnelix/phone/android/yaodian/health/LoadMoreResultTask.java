/*
 * Pages drug search results for CareSearchResult. Before the fetch it shows the header on a first
 * load or the loading footer otherwise. The fetch queries stateManager by category name or by
 * keyword, depending on searchType. showPage appends the page, refreshes the adapter and sets
 * hasMore.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadMoreResultTask extends AsyncTask<Void, Void, ArrayList> {
	final CareSearchResult result;

	LoadMoreResultTask(CareSearchResult r) {
		result = r;
	}

	protected void onPostExecute(ArrayList resultList) {
		showPage(resultList);
	}

	protected void onPreExecute() {

		super.onPreExecute();

		// With no results yet, the header view stands in as the loading indicator; showPage hides
		// it again in every case.
		if (this.result.resultItems.size() == 0)
			result.headerView.setVisibility(View.VISIBLE);
		else {
			result.showLoadingFooter();
		}
	}

	protected void showPage(ArrayList resultList) {
		result.hideLoadingFooter();
		result.headerView.setVisibility(View.GONE);

		// An empty page shows the empty-state layout only when nothing was loaded before. hasMore
		// is cleared.
		if ((resultList == null) || (resultList.size() == 0)) {
			result.hasMore = false;
			// 点空处显示
			if (result.resultItems.size() == 0) {
				result.rootLayout.setVisibility(View.VISIBLE);
			}
		} else {
			result.rootLayout.setVisibility(View.GONE);

			if ((resultList == null) || (resultList.size() == 0)) {
				result.hasMore = false;
			} else {
				result.resultItems.addAll(resultList);
				result.resultAdapter.notifyDataSetChanged();
				result.setViewVisibility(result.headerView, View.GONE);
				result.setViewVisibility(result.resultList, View.VISIBLE);
				result.hasMore = true;
			}
		}
	}

	protected ArrayList doInBackground(Void[] params) {
		return fetchPage(params);
	}


	protected ArrayList fetchPage(Void[] params) {
		ArrayList resultList = null;

		// Only "class" and "search" are recognised. "class" searches by the name in categoryData
		// and "search" by the typed keyword. Any other type returns null, which showPage handles
		// as an empty page.
		if (result.searchType.equals("class")) {
			resultList = result.stateManager.searchDrugs(
					(String) result.categoryData.get("name"), result.searchType,
					result.resultItems.size());
		} else if (result.searchType.equals("search")) {
			resultList = result.stateManager.searchDrugs(result.keyword,
					result.searchType, result.resultItems.size());
		}

		return resultList;
	}
}
