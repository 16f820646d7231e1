/*
 * Dialog button handler that does nothing itself; any closing of the dialog is left to the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final AroundHospital owner;

	NoOpClickListener(AroundHospital owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
