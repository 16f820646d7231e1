/*
 * Opens the tool chosen in the health tools grid. The tapped cell's "name" is matched against the
 * tool names. A match logs a usage event with the user id and builds an intent for that tool's
 * activity, which is started from the HealthTools activity. A name that matches no tool builds no
 * intent, so the tap does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class ToolClickListener implements AdapterView.OnItemClickListener {
	final ToolGridView grid;

	ToolClickListener(ToolGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		// The items are the maps built in ToolGridView. Only the "name" string is read, so the
		// integer "image" value is never reached through the String type.
		@SuppressWarnings({ "unchecked" })
		HashMap<String, String> item = (HashMap<String, String>) adapterView.getItemAtPosition(position);
		String name = item.get("name");
		Intent intent = null;
		// Each event label is the tool name prefixed with the health-tools section name, and the
		// event's extra text is empty.
		if ("计步器".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-计步器",
					grid.tools.userId, "");
			// The static holder is set before startActivity, so it already refers to this
			// HealthTools activity when the tool's screen opens.
			com.zalnelix.phone.android.plugin.step.AppContextHolder.appContext = grid.tools;
			intent = new Intent(grid.tools,
					com.zalnelix.phone.android.plugin.step.Pedometer.class);
		} else if ("用药提醒".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-用药提醒",
					grid.tools.userId, "");
			com.zalnelix.phone.android.plugin.medication.AppContextHolder.appContext = grid.tools;
			intent = new Intent(grid.tools,
					com.zalnelix.phone.android.plugin.medication.MedAlarmIndex.class);
		} else if ("预约大夫提醒".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-预约大夫提醒",
					grid.tools.userId, "");
			com.zalnelix.phone.android.plugin.reservation.AppContextHolder.appContext = grid.tools;
			intent = new Intent(
					grid.tools,
					com.zalnelix.phone.android.plugin.reservation.ResAlarmIndex.class);
		} else if ("体重测试".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-体重测试",
					grid.tools.userId, "");
			intent = new Intent(grid.tools,
					com.zalnelix.phone.android.plugin.bmi.BMITestActivity.class);
		} else if ("色盲测试".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-色盲测试",
					grid.tools.userId, "");
			intent = new Intent(
					grid.tools,
					com.zalnelix.phone.android.plugin.colorbind.ColorBindTestActivity.class);
		} else if ("听力测试".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-听力测试",
					grid.tools.userId, "");
			intent = new Intent(
					grid.tools,
					com.zalnelix.phone.android.plugin.audition.AuditionTestActivity.class);
		} else if ("视力测试".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-视力测试",
					grid.tools.userId, "");
			com.zalnelix.phone.android.plugin.reservation.AppContextHolder.appContext = grid.tools;
			intent = new Intent(grid.tools,
					com.zalnelix.phone.android.plugin.eyesight.HelpActivity.class);
		} else if ("糖尿病风险评估".equals(name)) {
			EventHook.getInstance(grid.tools).sendEventMsg("健康工具-糖尿病风险评估",
					grid.tools.userId, "");
			com.zalnelix.phone.android.plugin.reservation.AppContextHolder.appContext = grid.tools;
			intent = new Intent(
					grid.tools,
					com.zalnelix.phone.android.plugin.evaluation.StartActivity.class);
        }

		if (intent != null) {
			grid.tools.startActivity(intent);
		}

	}
}
