/*
 * With a search keyword set, it only builds the doctor list and hides the loading layout.
 * Otherwise it reads the province and city names from the launching intent, sets city scope, and
 * sets up the spinners before the list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 地区数据加载完成后构造大夫列表页面
 */
class RegionDoctorListHandler implements Handler.Callback {
    final RegionDoctorListActivity activity;
    
	RegionDoctorListHandler (RegionDoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
        if(activity.keyword != null && activity.keyword.length()>0){
        	activity.initDoctorList();
        	activity.listLoadingLayout.setVisibility(View.GONE);
        } else {
	        Intent tIntent = activity.getIntent();
	        activity.selectedProvince = tIntent.getStringExtra("province_name");
	        activity.selectedCity = tIntent.getStringExtra("city_name");
	        activity.provinceKey = "city";
			activity.initSpinners();
			activity.initDoctorList();
        }
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
