/*
 * Opens the RecommendAppList screen on click. It sets the class on an empty intent, with the
 * host's activity as context, and starts it through the host.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.pull.common.RecommendAppList;

class RecommendAppsClickListener implements View.OnClickListener {
	final MainMore host;
	
	RecommendAppsClickListener(MainMore instance) {
		this.host = instance;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(host.activity,RecommendAppList.class);
		host.startActivity(intent);
	}
}
