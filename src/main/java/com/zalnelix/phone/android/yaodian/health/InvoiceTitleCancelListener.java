/*
 * Negative-button handler for the invoice-title dialog; it only dismisses it, so selectedTimeIndex
 * and prevButton's text stay as they were.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class InvoiceTitleCancelListener implements DialogInterface.OnClickListener {
	final InvoiceTitleDialogListener parent;

	InvoiceTitleCancelListener(InvoiceTitleDialogListener parent){
		this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
