/*
 * Click handler that opens Settings over the Pedometer; on return, onResume rereads the
 * sensitivity and redraws the values.
 */
package com.zalnelix.phone.android.plugin.step;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	SettingsClickListener(Pedometer pedometer) {
		this.pedometer = pedometer;
	}

	public void onClick(View v) {
		pedometer.startActivity(new Intent(pedometer, Settings.class));
	}

	final Pedometer pedometer;
}
