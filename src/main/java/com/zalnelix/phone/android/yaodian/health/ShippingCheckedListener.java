/*
 * Reacts to a shipping radio choice by setting shippingCost, the shown total and the activity's
 * invoiceTitle. Radio ids are offset by shippingIdBase, so checkedId minus shippingIdBase indexes
 * shippingList. Some choices over a price threshold show totalPrice alone.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.RadioGroup;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class ShippingCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final BuymedBuyNow activity;

	ShippingCheckedListener(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AppLog.trace(""
				+ (checkedId - this.activity.shippingIdBase)
				+ (String) ((HashMap) this.activity.shippingList
						.get(checkedId - this.activity.shippingIdBase))
						.get("first_price"));

		if ((this.activity.shippingList == null)
				|| (this.activity.shippingList.size() == 0))
			return;
		AppLog.trace(""
				+ ((checkedId - this.activity.shippingIdBase == 2)
						&& (this.activity.totalPrice >= 399.0F))
				+ ":"
				+ ((checkedId - this.activity.shippingIdBase == 3)
						&& (this.activity.totalPrice >= 99.0F)) + ":"
				+ ((checkedId - this.activity.shippingIdBase == 4)
						&& (this.activity.totalPrice >= 99.0F)));

		// Offset 2 from 399.0 up, and offsets 3 or 4 from 99.0 up, show totalPrice alone and leave
		// shippingCost as it was; e.g. offset 3 with totalPrice 120 shows "120.0".
		if (((checkedId - this.activity.shippingIdBase == 2) && (this.activity.totalPrice >= 399.0F))
				|| (((checkedId - this.activity.shippingIdBase == 3) || (checkedId
						- this.activity.shippingIdBase == 4)) && (this.activity.totalPrice >= 99.0F))) {
			this.activity.totalPriceView.setText(new StringBuilder(String
					.valueOf(this.activity.totalPrice)).toString());
		} else {
			// Otherwise the row's "first_price" becomes shippingCost, e.g. "8" with totalPrice 50
			// shows "58.0".
			this.activity.shippingCost = Float
					.valueOf((String) ((HashMap) this.activity.shippingList
							.get(checkedId
									- this.activity.shippingIdBase))
							.get("first_price")).floatValue();
			this.activity.totalPriceView
					.setText(new StringBuilder(String
							.valueOf(this.activity.totalPrice
									+ this.activity.shippingCost)).toString());
		}
		// Runs after either branch; CreateOrderTask sends invoiceTitle as the third format
		// argument.
		this.activity.invoiceTitle = ((String) ((HashMap) this.activity.shippingList
				.get(checkedId - this.activity.shippingIdBase))
				.get("shipping_id"));
	}
}
