/*
 * Empty click handler for the checkout dialog's cancel button. AlertDialog closes the dialog by
 * itself after one of its buttons is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

	final CheckoutDialogClickListener parent;

	DialogCancelListener(
			CheckoutDialogClickListener checkoutDialogClickListener) {
		this.parent = checkoutDialogClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}

}
