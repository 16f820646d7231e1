/*
 * Each tap starts a new CreateOrderTask for the activity, which submits the order in the
 * background.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SubmitOrderClickListener implements View.OnClickListener {
	final BuymedBuyNow activity;

	SubmitOrderClickListener(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CreateOrderTask(this.activity).execute(new Void[0]);
	}
}
