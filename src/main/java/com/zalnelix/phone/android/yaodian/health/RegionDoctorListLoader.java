/*
 * Background step. Without a keyword, it loads region doctors for the current scope, province and
 * city, passing the current list size as offset. It then always posts an empty Message so the
 * handler can build the screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Handler;
import android.os.Message;

class RegionDoctorListLoader implements Runnable {
	final RegionDoctorListActivity activity;
	private final Handler handler;
	
	RegionDoctorListLoader (RegionDoctorListActivity activity,Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		if(activity.keyword == null || activity.keyword.length()<=0) {
			activity.dataManager.loadRegionDoctors(activity.provinceKey, "", activity.selectedProvince, activity.selectedCity, activity.doctorList.size(), activity.provinceList, activity.cityList); 
		}		
		handler.sendMessage(new Message());
	}

}
