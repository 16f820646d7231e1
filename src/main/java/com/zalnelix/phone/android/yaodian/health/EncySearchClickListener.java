/*
 * Runs a search from the search box. A non-empty trimmed keyword is saved to the keyword store and
 * added to the suggestion adapter once. It is then logged through EventHook and becomes the
 * activity's new resultMap, with resultItems cleared. Finally a ListLoadTask starts and
 * HealthEncyList opens with the map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class EncySearchClickListener implements View.OnClickListener {
	final HealthEncy activity;
	private final ArrayAdapter suggestionAdapter;

	EncySearchClickListener(HealthEncy activity, ArrayAdapter suggestionAdapter) {
		this.activity = activity;
		this.suggestionAdapter = suggestionAdapter;
	}

	@Override
	public void onClick(View v) {
		String searchKey = this.activity.searchBox.getText().toString().trim();
		if (StringUtil.isNotEmpty(searchKey)) {
			// The keyword store is created on the first search and then kept on the activity.
			if (this.activity.suggestionProvider == null) {
				this.activity.suggestionProvider = CouponKeywordDao.getInstance(this.activity);
			}

			this.activity.suggestionProvider.saveKeyword("0", searchKey);
			int count = this.suggestionAdapter.getCount();
			boolean exists = false;

			// This scan adds a keyword to the dropdown at most once: searching "x" twice leaves
			// one "x" entry.
			for(int i = 0; i < count; ++i) {
				Object item = this.suggestionAdapter.getItem(i);
				if (searchKey.equals(item)) {
					exists = true;
					break;
				}
			}

			if (!exists) {
				this.suggestionAdapter.add(searchKey);
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "search");
			map.put("name", searchKey);
			Intent i = new Intent(this.activity, HealthEncyList.class);
			EventHook.getInstance(this.activity).sendEventMsg("健康百科-搜索关键字记录", this.activity.userId12, searchKey);
			i.putExtra("data", map);
			// These steps come before the task starts, so the load begins with no old items and
			// type "search". With that type, EncyListItemClickListener logs no event.
			this.activity.resultMap = map;
			this.activity.resultItems.clear();
			(new ListLoadTask(this.activity)).execute(new Void[0]);
			this.activity.startActivity(i);
		} else {
			// An empty or whitespace-only entry only moves focus back to the search box.
			this.activity.searchBox.requestFocus();
		}

	}
}
