/*
 * On confirm, calls the owning activity's exitApp, whatever the button value passed in.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class IndexDialogConfirmListener implements DialogInterface.OnClickListener {

	final Index owner;

	IndexDialogConfirmListener(Index wherever) {
		owner = wherever;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.exitApp();
	}
}
