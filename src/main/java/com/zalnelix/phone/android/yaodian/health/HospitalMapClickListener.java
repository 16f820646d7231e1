/*
 * Opens the map view of nearby places once a location is known, and otherwise only asks the user
 * to wait. The map screen receives the current address and the radius from RANGE_OPTIONS at
 * selectedRangeIndex. On the first tab it also gets the drugstore list, tagged with one type
 * string; on any other tab it gets the hospital list, tagged with another.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class HospitalMapClickListener implements View.OnClickListener{
	final AroundHospital hospital;

	HospitalMapClickListener(AroundHospital hospital) {
		this.hospital = hospital;
	}

	@Override
	public void onClick(View v) {
		if(hospital.currentAddress == null){
			Toast.makeText(hospital, "请耐心等待定位...", 300).show();
		}else{
			Intent mapModeIntent = new Intent(hospital, AroundMapMode.class);
			mapModeIntent.putExtra("currentAddress", hospital.currentAddress);
			mapModeIntent.putExtra("range", AroundHospital.RANGE_OPTIONS[hospital.selectedRangeIndex]);
			if(hospital.currentTabType == hospital.TAB_TYPES[0]){
				mapModeIntent.putExtra("type", "yaodian");
				mapModeIntent.putExtra("data", hospital.drugstoreItems);
			}else{
				mapModeIntent.putExtra("type", "yiyuan");
				mapModeIntent.putExtra("data", hospital.hospitalItems);
			}
			hospital.startActivity(mapModeIntent);
		}
	}
}
