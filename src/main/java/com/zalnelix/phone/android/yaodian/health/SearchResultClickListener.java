/*
 * Handles taps in the MedicalCheckSearch list. A position with no item loads the next page with
 * CheckSearchTask; a real row opens MedicalcheckDetail with that row.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import java.util.HashMap;

class SearchResultClickListener implements OnItemClickListener {
	SearchResultClickListener(MedicalCheckSearch medicalchecksearch,
			ProgressBar progressbar) {
		this.host = medicalchecksearch;
		this.progressBar = progressbar;
	}

	final MedicalCheckSearch host;
	private final ProgressBar progressBar;

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		HashMap item = (HashMap) adapterView.getItemAtPosition(position);
		// The load starts only when the progress bar is not already showing, so taps during a
		// running load do nothing.
		if (item == null) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				(new CheckSearchTask(host))
						.execute(new String[] {
								host.getIntent().getStringExtra("tab"),
								host.getIntent().getStringExtra("name") });
			}
		} else {
			Intent intent = new Intent(host, MedicalcheckDetail.class);
			// The title becomes a fixed prefix followed by the keyword from the Intent. It is
			// written into the row map before the map is sent as "data".
			item.put("title",
					(new StringBuilder("搜索：")).append(
							host.getIntent().getStringExtra("name"))
							.toString());
			intent.putExtra("data", item);
			intent.putExtra("type", (String) item.get("type"));
			host.startActivity(intent);
		}
	}
}
