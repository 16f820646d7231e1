package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.TableRow;

class FamilyDeleteConfirmListener implements DialogInterface.OnClickListener {
	final FamilyDeleteClickListener owner;
	private final TableRow row;
	private final int index;

	FamilyDeleteConfirmListener(FamilyDeleteClickListener clickListener, TableRow tableRow, int position) {
		owner = clickListener;
		row = tableRow;
		index = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Removes the row from the screen, then sends a delete for itemsR[index]. The array
		// is left as is, so other rows keep their index.
		owner.profile.tableR.removeView(row);
		owner.profile.userSession.updateProfileRecord(owner.profile.userId, null, "delete", ((owner.profile.itemsR[index]).id), "yichuan");
		dialog.dismiss();
	}
}
