/*
 * Opens a single-choice dialog of the activity's contentValues with selectedAddressIndex
 * pre-checked; InvoiceContentChoiceListener handles picks and InvoiceContentCancelListener the
 * negative button.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;

class InvoiceContentDialogListener implements View.OnClickListener {
	final BuymedBuyNow activity;

	InvoiceContentDialogListener(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A selectedAddressIndex of -1 shows no item checked.
		new AlertDialog.Builder(this.activity).setTitle("请选择发票内容")
				.setIcon(17301659)
				.setSingleChoiceItems(this.activity.contentValues,
						this.activity.selectedAddressIndex,
						new InvoiceContentChoiceListener(this))
				.setNegativeButton(2131427476,
						new InvoiceContentCancelListener(this)).create()
				.show();
	}
}
