/*
 * Dialog button handler that only dismisses the dialog and leaves UpdateStatus4KaixinActivity
 * open, unlike DismissAndFinishListener.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final UpdateStatus4KaixinActivity activity;

	DismissDialogListener(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();

	}
}
