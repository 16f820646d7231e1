/*
 * A dialog button listener whose click does nothing, so its button only closes the dialog.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

	DialogDismissListener(MedAlarmIndex activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

	final MedAlarmIndex activity;
}
