/*
 * Handles taps on the encyclopedia list. A position with no item starts loading the next page,
 * unless the progress bar is showing. A real item opens HealthEncyDetail with its id and, for the
 * types food, hea, med and fat, sends an event carrying the item name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class EncyItemClickListener implements AdapterView.OnItemClickListener {
	final HealthEncyList list;
	private final ProgressBar progressBar;

	EncyItemClickListener(HealthEncyList list, ProgressBar progressBar) {
		this.list = list;
		this.progressBar = progressBar;
	}

	@Override
	public void onItemClick(AdapterView listView, View view, int index, long id) {
		HashMap item = (HashMap) listView.getItemAtPosition(index);

		// Null comes from a position that has no data. A visible progress bar blocks a second
		// EncyLoadTask, so repeated taps do not start overlapping loads.
		if (item == null) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				new EncyLoadTask(list).execute(new Void[0]);
			}
		} else {
			Intent intent = new Intent(list, HealthEncyDetail.class);
			intent.putExtra("id", (String) item.get("id"));
			// type is read again from list.params for each check. Any type other than the four
			// listed sends no event, but the detail page still opens.
			if (((String) list.params.get("type")).equals("food")) {

				EventHook.getInstance(list).sendEventMsg("健康百科-健康食品-详细页名称记录", list.userId, (String) item.get("name"));

			}

			if (((String) list.params.get("type")).equals("hea")) {

				EventHook.getInstance(list).sendEventMsg("健康百科-母婴健康-详细页名称记录", list.userId, (String) item.get("name"));

			}

			if (((String) list.params.get("type")).equals("med")) {

				EventHook.getInstance(list).sendEventMsg("健康百科-医学药学-详细页名称记录", list.userId, (String) item.get("name"));

			}

			if (((String) list.params.get("type")).equals("fat")) {

				EventHook.getInstance(list).sendEventMsg("健康百科-美容减肥-详细页名称记录", list.userId, (String) item.get("name"));

			}

			list.startActivity(intent);
		}
	}
}
