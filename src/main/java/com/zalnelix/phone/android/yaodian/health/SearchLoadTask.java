/*
 * Loads result pages for HealthInforSearch. onPreExecute chooses a full loading view or a footer
 * spinner. doInBackground fetches the page that starts at the current result count. onPostExecute
 * appends that page and refreshes the list, or shows the empty view.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

class SearchLoadTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
	final HealthInforSearch activity;
	LinearLayout footer;

	SearchLoadTask(HealthInforSearch activity) {
		this.activity = activity;
		this.footer = (LinearLayout)activity.findViewById(R.id.health_keywords_result_more);
	}

	protected ArrayList<HashMap<String, String>> loadMore(String... params) {
		// The offset is the number of results already held, so with 20 loaded the next fetch
		// starts at 20. params are not used.
		return this.activity.fetchPage(this.activity.results.size());
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
		return this.loadMore(params);
	}

	protected void showResult(ArrayList<HashMap<String, String>> result) {
		super.onPostExecute(result);
		this.activity.hideFooterLoading();
		this.activity.contentLayout.setVisibility(View.GONE);
		// A null or empty page appends nothing and makes emptyLayout visible, whatever was loaded
		// before.
		if (result != null && result.size() != 0) {
			this.activity.emptyLayout.setVisibility(View.GONE);
			this.activity.results.addAll(result);
			((LinearLayout)this.activity.findViewById(R.id.health_keywords_more)).setVisibility(View.VISIBLE);
			this.activity.resultAdapter.notifyDataSetChanged();
		} else {
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		this.showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// With no results yet, the full contentLayout is shown. Otherwise only the footer spinner
		// shows, so the existing rows stay visible.
		if (this.activity.results.size() == 0) {
			this.activity.contentLayout.setVisibility(View.VISIBLE);
		}else {
			this.activity.showFooterLoading();
		}
		
		if (this.activity.emptyLayout.getVisibility() == View.VISIBLE) {
			this.activity.emptyLayout.setVisibility(View.GONE);
		}

	}
}
