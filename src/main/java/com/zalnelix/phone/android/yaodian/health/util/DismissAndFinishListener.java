/*
 * Dialog button handler that closes the dialog and then finishes UpdateStatus4KaixinActivity.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final UpdateStatus4KaixinActivity activity;

	DismissAndFinishListener(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Dismissing first keeps the dialog from outliving the activity that finish() ends.
		dialog.dismiss();
		activity.finish();
	}
}
