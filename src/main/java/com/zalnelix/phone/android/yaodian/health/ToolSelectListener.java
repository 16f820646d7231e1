/*
 * Reads the "name" of the selected grid item and compares it with the tool names. Every branch is
 * empty, so selecting a tool changes nothing, and onNothingSelected is empty too.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ToolSelectListener implements AdapterView.OnItemSelectedListener {
	final ToolGridView grid;

	ToolSelectListener(ToolGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View v, int position,
			long id) {
		// Uses the same unchecked cast as ToolClickListener; only the "name" string is read from
		// each map.
		@SuppressWarnings({ "unchecked" })
		HashMap<String, String> item = (HashMap<String, String>) adapterView.getItemAtPosition(position);
		String name = item.get("name");
		if ("计步器".equals(name)) {
		} else if ("用药提醒".equals(name)) {
		} else if ("预约大夫提醒".equals(name)) {
		} else if ("体重测试".equals(name)) {
		} else if ("色盲测试".equals(name)) {
		} else if ("听力测试".equals(name)) {
		} else if ("糖尿病风险评估".equals(name)) {
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
