/*
 * Reacts to taps on AroundHospital's list and shares that activity's ProgressBar with its scroll
 * listener. A row with no item asks AroundHospital to load the current tab unless the bar is
 * visible. A row backed by a HashMap logs an event with its "name" and opens DaifuDetail with the
 * map as "data".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class AroundHospitalItemClickListener implements AdapterView.OnItemClickListener {
	final AroundHospital hospital;

	private final ProgressBar progressBar;

	AroundHospitalItemClickListener(AroundHospital hospital, ProgressBar progressBar) {
		this.hospital = hospital;
		this.progressBar = progressBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		HashMap item = (HashMap) parent.getItemAtPosition(position);
		if (item == null) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				hospital.loadCurrentTab();
			}
		} else {
			EventHook.getInstance(hospital).sendEventMsg("周边大夫详细页名称记录", hospital.userId3, (String) item.get("name"));

			Intent i = new Intent(hospital, DaifuDetail.class);
			i.putExtra("data", item);
			hospital.startActivity(i);
		}
	}
}
