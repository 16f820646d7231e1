/*
 * Handles taps on the child first-aid list. A row with no data item starts a LoadMoreAidTask
 * unless the progress bar shows a load already running. A data row logs an event and opens
 * ChildFAidDetail with the row's id.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class ChildAidItemClickListener implements AdapterView.OnItemClickListener {
	final ChildFAid aid;
	private final ProgressBar progressBar;

	ChildAidItemClickListener(ChildFAid a, ProgressBar pb) {
		aid = a;
		progressBar = pb;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) parent
				.getItemAtPosition(position);

		if (item == null) {
			//点击[加载更多]
			if (progressBar.getVisibility() != View.VISIBLE) {
				// The progress-bar check keeps a second task from starting while one runs, since
				// both would fetch from the same offset.
				new LoadMoreAidTask(aid).execute();
			}
		} else {
			// 点击列表项,查看疾病详情
			Intent intent = new Intent(aid, ChildFAidDetail.class);
			
			EventHook.getInstance(aid).sendEventMsg(
					"儿童急救-首页",
					aid.userId5, "分类");
			
			// 传递疾病ID给疾病详情页面
			intent.putExtra("id", (String) item.get("id"));
			intent.putExtra("from", "list");
			aid.startActivity(intent);
		}
	}
}
