/*
 * Applies a pick from the invoice-content dialog: closes it, stores the chosen index and shows the
 * matching contentValues label on nextButton.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class InvoiceContentChoiceListener implements DialogInterface.OnClickListener {
	final InvoiceContentDialogListener parent;

	InvoiceContentChoiceListener(InvoiceContentDialogListener parent){
     this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// CreateOrderTask later reads contentItems at this index, so contentValues and
		// contentItems must line up.
		this.parent.activity.selectedAddressIndex = which;
		this.parent.activity.nextButton
				.setText(this.parent.activity.contentValues[this.parent.activity.selectedAddressIndex]);
	}
}
