package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * Dialog button handler that takes no action on click.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
	final AroundHospital owner;

	NoOpClickListener(AroundHospital paramAroundHospital) {
		this.owner = paramAroundHospital;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
