/*
 * Applies a pick from the invoice-title dialog by storing it in selectedTimeIndex and showing the
 * matching headerTitles label on prevButton.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class InvoiceTitleChoiceListener implements DialogInterface.OnClickListener {
	final InvoiceTitleDialogListener parent;

	InvoiceTitleChoiceListener(InvoiceTitleDialogListener parent){
		this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// Re-picking the current title skips the update; CreateOrderTask reads headerItems at this
		// index as paymentType.
		if (this.parent.activity.selectedTimeIndex != which) {
			this.parent.activity.selectedTimeIndex = which;
			this.parent.activity.prevButton
					.setText(this.parent.activity.headerTitles[this.parent.activity.selectedTimeIndex]);
		}
	}
}
