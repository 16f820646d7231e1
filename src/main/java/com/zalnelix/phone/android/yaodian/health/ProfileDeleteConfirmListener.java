/*
 * Confirm button of the row-delete dialog. It removes the row from tableP, sends a "delete" update
 * under "shoushu" with the id of itemsP[index], and then closes the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.TableRow;

class ProfileDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ProfileRowDeleteListener rowListener;
	private final TableRow row;
	private final int index;

	ProfileDeleteConfirmListener(ProfileRowDeleteListener rowListener, TableRow row, int index) {
		this.rowListener = rowListener;
		this.row = row;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.rowListener.activity.tableP.removeView(this.row);
		// index is fixed when the dialog is built, so it must still point at this row's entry in
		// itemsP.
		this.rowListener.activity.userSession.updateProfileRecord(this.rowListener.activity.userId, null, "delete", this.rowListener.activity.itemsP[this.index].id, "shoushu");
		dialog.dismiss();
	}
}
