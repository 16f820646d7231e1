/*
 * Cancel action of the family-history delete dialog: it closes the dialog and changes neither
 * tableR nor itemsR.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class FamilyDeleteDismissListener implements DialogInterface.OnClickListener {
	final FamilyDeleteClickListener owner;

	FamilyDeleteDismissListener(FamilyDeleteClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
