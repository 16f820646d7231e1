package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	final AroundHospital owner;

	DismissClickListener(AroundHospital paramAroundHospital) {
		this.owner = paramAroundHospital;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
