/*
 * Starts a VersionCheckTask2 on click when the network is available and makes the manual update
 * layout unclickable. When offline, it only shows a short no-network toast and returns.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.NetworkUtil2;

class SyncClickListener implements View.OnClickListener {
	final MainMore host;
	
	SyncClickListener(MainMore instance) {
		this.host = instance;
	}
	
	@Override
	public void onClick(View v) {
		if ( !NetworkUtil2.isNetworkAvailable(host.activity) ) {
			Toast.makeText(host.activity, R.string.no_network, Toast.LENGTH_SHORT).show();
			return;
		}
		
		VersionCheckTask2 task = new VersionCheckTask2(host);
		task.execute(new Void[0]);
		
		host.manualUpdateLayout.setClickable(false);
	}
}
