/*
 * Fetches one entry's detail off the UI thread and shows it. loadDetail ignores the task's
 * parameters and passes the "id" extra of the detail activity's intent to fetchDetail. showDetail
 * renders the "content" field as HTML.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class DetailLoadTask3 extends AsyncTask {
	final HealthEncyDetail detail;

	DetailLoadTask3(final HealthEncyDetail detail) {
		this.detail = detail;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadDetail((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showDetail((HashMap) result);
	}

	protected HashMap loadDetail(String... params) {
		AppLog.trace(detail.getIntent().getStringExtra("id"));
		return detail.fetchDetail(detail.getIntent().getStringExtra("id"));
	}

	protected void showDetail(HashMap items) {
		super.onPostExecute(items);
		// A null or empty result returns early and leaves detailData and the info container
		// unchanged.
		if (items == null || items.size() == 0) {
			return;
		}

		// The favourite and share listeners read detailData, so they can act on this entry once it
		// is stored here.
		detail.detailData = items;
		detail.infoContainer.setVisibility(View.GONE);
		detail.contentText.setText(Html.fromHtml((String) detail.detailData
				.get("content")));
	}
}
