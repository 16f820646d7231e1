/*
 * Handles taps on the drugstore list. A row that carries a data map logs the store name and opens
 * PharmacyDetail with that map. A position that yields no item starts loading the current tab
 * instead.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class PharmacyItemClickListener implements AdapterView.OnItemClickListener {
	final AroundHospital hospital;
	private final ProgressBar progressBar;

	PharmacyItemClickListener(AroundHospital hospital, ProgressBar progressBar) {
		this.hospital = hospital;
		this.progressBar = progressBar;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView parent, View convertView,
			int position, long id) {
		Object item = parent.getItemAtPosition(position);
		HashMap pharmacyData = (HashMap)item;
		// The progress bar check keeps a tap from starting a second load while progress is already
		// showing.
		if(pharmacyData == null){
			if(progressBar.getVisibility() != View.VISIBLE){
				hospital.loadCurrentTab();
			}
		}else{
			EventHook.getInstance(hospital).sendEventMsg("周边药店详细页名称记录", hospital.userId3, (String)pharmacyData.get("name"));
			Intent pharmacyDetailIntent = new Intent(hospital, PharmacyDetail.class);
			pharmacyDetailIntent.putExtra("data", pharmacyData);
			hospital.startActivity(pharmacyDetailIntent);
		}
	}
}
