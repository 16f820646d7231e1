/*
 * Dialog button listener whose click does nothing; the UserDialogManager it stores is not read
 * here.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager activity;

	DismissClickListener(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
