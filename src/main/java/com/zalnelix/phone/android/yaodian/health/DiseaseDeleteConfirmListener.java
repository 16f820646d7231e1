package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.TableRow;

class DiseaseDeleteConfirmListener implements DialogInterface.OnClickListener {
	final DiseaseDeleteClickListener owner;
	private final TableRow row;
	private final int index;

	DiseaseDeleteConfirmListener(DiseaseDeleteClickListener diseasedeleteclicklistener, TableRow tablerow, int position) {
		owner = diseasedeleteclicklistener;
		row = tablerow;
		index = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row leaves the table before the delete is sent. itemsQ is not changed, so the
		// indexes held by other rows stay valid.
		owner.profile.tableQ.removeView(row);
		owner.profile.userSession.updateProfileRecord(owner.profile.userId, null, "delete", ((owner.profile.itemsQ[index]).id), "jibing");
		dialog.dismiss();
	}
}
