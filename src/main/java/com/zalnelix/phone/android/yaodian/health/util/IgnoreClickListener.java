/*
 * Dialog button listener whose click does nothing; the UserDialogManager it stores is not read
 * here.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;

 class IgnoreClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager activity;

	IgnoreClickListener(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
