/*
 * Closes the dialog whose button was pressed, for any button value, without changing the owning
 * activity's state.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final Index owner;

	DialogDismissListener(Index wherever) {
		owner = wherever;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
