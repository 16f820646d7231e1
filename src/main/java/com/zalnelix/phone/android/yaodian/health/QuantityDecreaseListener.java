/*
 * Lowers the quantity of one goodsList row by one when its minus button is tapped. It then
 * refreshes that row's quantity field, its line total and the activity's running total. The row is
 * fixed at construction by position, along with the quantity EditText and the row view holding
 * item_total_price.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

class QuantityDecreaseListener implements View.OnClickListener {
	final BuymedBuyNow activity;
	private final EditText quantityView;
	/**
	 * Index into goodsList captured when the row was bound.
	 */
	private final int position;
	private final View itemView;

	QuantityDecreaseListener(BuymedBuyNow activity, int position, EditText quantityView, View itemView) {
		this.activity = activity;
		this.position = position;
		this.quantityView = quantityView;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		// A row already at 1 ignores the tap, so quantity never goes below 1; the new value is
		// stored back as a string, e.g. "3" becomes "2".
		if (Integer.valueOf(
				(String) ((HashMap) this.activity.goodsList.get(this.position))
						.get("quantity")).intValue() > 1) {
			((HashMap) this.activity.goodsList.get(this.position))
					.put("quantity",
							new StringBuilder(String.valueOf(Integer.valueOf(
									(String) ((HashMap) this.activity.goodsList
											.get(this.position))
											.get("quantity")).intValue() - 1))
									.toString());
			// The line total below is quantity times price as a float, e.g. 2 × 12.5 shows "25.0".
			this.quantityView.setText((CharSequence)((HashMap) this.activity.goodsList.get(this.position)).get("quantity"));
			((TextView) this.itemView.findViewById(R.id.item_total_price))
					.setText(""
							+ Integer
									.valueOf((String) ((HashMap) this.activity.goodsList
											.get(this.position)).get("quantity"))
									.intValue()
							* Float.valueOf((String) ((HashMap) this.activity.goodsList
									.get(this.position)).get("price")).floatValue());
			// Mirrors the increase: subtracts this goods row's price and shows totalPrice
			// plus shippingCost.
			this.activity.totalPrice = (this.activity.totalPrice - Float
					.valueOf((String) ((HashMap) activity.goodsList.get(this.position))
							.get("price")).floatValue());
			this.activity.totalPriceView
					.setText(new StringBuilder(String
							.valueOf(this.activity.totalPrice + this.activity.shippingCost))
							.toString());
		}
	}
}
