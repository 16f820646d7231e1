/*
 * Handles taps on search-result rows. A row whose item is a map opens HealthInforDetail with a
 * page URL built from its id and with its name. A row with no item loads more results, unless the
 * progress bar shows a load is already running.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

class SearchItemClickListener3 implements AdapterView.OnItemClickListener {
	final HealthInforSearch activity;
	private final ProgressBar loadingBar;

	SearchItemClickListener3(HealthInforSearch activity, ProgressBar loadingBar) {
		this.activity = activity;
		this.loadingBar = loadingBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this.activity, HealthInforDetail.class);
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
		if (map == null) {
			// 加载更多
			if (this.loadingBar.getVisibility() != View.VISIBLE) {
				new SearchLoadTask(this.activity).execute();
			}
		} else {
			// The URL is the health_infor_detail string plus the id plus ".html", so id 42 gives
			// that prefix followed by "42.html"; a missing id throws NullPointerException.
			i.putExtra("url", this.activity.getString(R.string.health_infor_detail) + ((String) map.get("id")).toString() + ".html");
			i.putExtra("name", (String) map.get("hc_name"));
			this.activity.startActivity(i);
		}

	}
}
