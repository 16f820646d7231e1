/*
 * Cancel button of the row-delete confirmation. It only dismisses the dialog, so the row and the
 * stored record stay as they are.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class ProfileDeleteCancelListener implements DialogInterface.OnClickListener {
	final ProfileRowDeleteListener rowListener;

	ProfileDeleteCancelListener(ProfileRowDeleteListener rowListener) {
		this.rowListener = rowListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
