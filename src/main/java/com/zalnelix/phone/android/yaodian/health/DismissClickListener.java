/*
 * Dialog button handler that closes whichever dialog delivered the click, no matter which button
 * was pressed.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AroundHospital owner;

	DismissClickListener(AroundHospital aroundHospital) {
		this.owner = aroundHospital;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
