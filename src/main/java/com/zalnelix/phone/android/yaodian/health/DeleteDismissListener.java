/*
 * Cancel action of the disease delete dialog: it only dismisses the dialog, and the row and itemsQ
 * stay as they were.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class DeleteDismissListener implements DialogInterface.OnClickListener {
	final DiseaseDeleteClickListener owner;

	DeleteDismissListener(DiseaseDeleteClickListener diseasedeleteclicklistener) {
		owner = diseasedeleteclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int which) {
		dialoginterface.dismiss();
	}
}
