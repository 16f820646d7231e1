/*
 * Handles taps in the safety-alert list of HealthInfor. A null item is the load-more footer and
 * starts a SocialLoadTask for that category, unless a load is in progress. A real item logs its
 * hc_name and opens HealthInforDetail.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class SafeItemClickListener implements AdapterView.OnItemClickListener {
	final HealthInfor activity;
	private final ProgressBar loadingBar;

	SafeItemClickListener(HealthInfor activity, ProgressBar loadingBar) {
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
				new SocialLoadTask(this.activity).execute("安全警示");
			}
		} else {
			EventHook.getInstance(this.activity).sendEventMsg("健康资讯-详细页名称记录", this.activity.userId, (String) map.get("hc_name"));
			// The detail URL is the health_infor_detail string resource, then the item id, then
			// ".html", for example prefix + "42" + ".html". The item must have an "id" value.
			i.putExtra("url", this.activity.getString(R.string.health_infor_detail) + ((String) map.get("id")).toString() + ".html");
			i.putExtra("name", (String) map.get("hc_name"));
			this.activity.startActivity(i);
		}

	}
}
