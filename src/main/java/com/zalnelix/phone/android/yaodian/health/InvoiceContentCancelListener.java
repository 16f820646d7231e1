/*
 * Negative-button handler for the invoice-content dialog; it only dismisses it, leaving
 * selectedAddressIndex and the button text unchanged.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class InvoiceContentCancelListener implements DialogInterface.OnClickListener {
	final InvoiceContentDialogListener parent;

	InvoiceContentCancelListener(InvoiceContentDialogListener parent){
      this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
