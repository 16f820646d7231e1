/*
 * Click handler that finishes its Pedometer; onPause then unregisters the step detector.
 */
package com.zalnelix.phone.android.plugin.step;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	BackClickListener(Pedometer pedometer) {
		this.pedometer = pedometer;
	}

	public void onClick(View v) {
		pedometer.finish();
	}

	final Pedometer pedometer;
}
