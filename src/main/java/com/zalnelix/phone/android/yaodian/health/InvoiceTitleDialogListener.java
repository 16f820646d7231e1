/*
 * Opens a single-choice dialog of the activity's headerTitles with selectedTimeIndex pre-checked,
 * or none when it is -1; InvoiceTitleChoiceListener handles picks and InvoiceTitleCancelListener
 * the negative button.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;

class InvoiceTitleDialogListener implements View.OnClickListener {
	final BuymedBuyNow activity;

	InvoiceTitleDialogListener(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(this.activity)
				.setTitle("请选择发票抬头")
				.setIcon(17301659)
				.setSingleChoiceItems(this.activity.headerTitles,
						this.activity.selectedTimeIndex,
						new InvoiceTitleChoiceListener(this))
				.setNegativeButton(2131427476,
						new InvoiceTitleCancelListener(this)).create().show();
	}
}
