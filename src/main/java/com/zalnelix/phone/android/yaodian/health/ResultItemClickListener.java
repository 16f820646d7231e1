/*
 * Handles taps on the drug search results. A row with no data item starts a LoadMoreResultTask
 * unless the progress bar shows a load already running. A data row logs its name as an event and
 * opens MedicalCareDetail with the whole item map as "data".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final CareSearchResult result;
	private final ProgressBar progressBar;

	ResultItemClickListener(CareSearchResult r, ProgressBar pb) {
		result = r;
		progressBar = pb;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, String> item = (HashMap<String, String>) parent
				.getItemAtPosition(position);

		if (item == null) {
			//点击[加载更多]
			if (progressBar.getVisibility() != View.VISIBLE) {
				new LoadMoreResultTask(result).execute();
			}
		} else {
			// 点击列表项,查看药品详情
			EventHook.getInstance(result).sendEventMsg(
					"医保药品-药品详细页名称记录", result.userId4,
					(String) item.get("name"));
			
			Intent intent = new Intent(result, MedicalCareDetail.class);
			intent.putExtra("data", item);
			result.startActivity(intent);
		}
	}
}
