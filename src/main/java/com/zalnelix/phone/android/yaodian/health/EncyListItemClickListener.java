/*
 * Handles taps on the encyclopedia list. A null item is the load-more row and starts a
 * ListLoadTask. A real item logs a named EventHook event and then opens HealthEncyDetail with the
 * item's id. The event logged depends on the "type" value in the activity's shared resultMap.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class EncyListItemClickListener implements AdapterView.OnItemClickListener {
	final HealthEncy activity;
	private final ProgressBar loadingBar;

	EncyListItemClickListener(HealthEncy activity, ProgressBar loadingBar) {
		this.activity = activity;
		this.loadingBar = loadingBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
		// The footer row carries no data map, so a null map means load more. A visible progress
		// bar counts as a load already running, so no second task starts.
		if (map == null) {
			// 加载更多
			if (this.loadingBar.getVisibility() != View.VISIBLE) {
				(new ListLoadTask(this.activity)).execute(new Void[0]);
			}
		} else {
			Intent i = new Intent(this.activity, HealthEncyDetail.class);
			i.putExtra("id", (String) map.get("id"));
			// Only the types food, hea, med and fat log an event. Any other type, such as
			// "search", opens the detail page without one. resultMap must hold a non-null "type"
			// here.
			if(((String) this.activity.resultMap.get("type")).equals("food")){
				EventHook.getInstance(this.activity).sendEventMsg("健康百科-健康食品-详细页名称记录", this.activity.userId12, (String) map.get("name"));
			}
			if(((String) this.activity.resultMap.get("type")).equals("hea")){
				EventHook.getInstance(this.activity).sendEventMsg("健康百科-母婴健康-详细页名称记录", this.activity.userId12, (String) map.get("name"));
			}
			if(((String) this.activity.resultMap.get("type")).equals("med")){
				EventHook.getInstance(this.activity).sendEventMsg("健康百科-医学药学-详细页名称记录", this.activity.userId12, (String) map.get("name"));
			}
			if(((String) this.activity.resultMap.get("type")).equals("fat")){
				EventHook.getInstance(this.activity).sendEventMsg("健康百科-美容减肥-详细页名称记录", this.activity.userId12, (String) map.get("name"));
			}
			this.activity.startActivity(i);
		}

	}
}
