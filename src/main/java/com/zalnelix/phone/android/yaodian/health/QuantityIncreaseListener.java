/*
 * Raises one goodsList row's quantity by one on each tap, with no upper bound. It refreshes the
 * row's quantity field, its line total and the activity's running total. The row and its views are
 * fixed when the listener is created.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

class QuantityIncreaseListener implements View.OnClickListener {
	final BuymedBuyNow activity;
	private final EditText quantityView;
	/**
	 * Index into goodsList and, below, that row's views, captured at construction.
	 */
	private final int position;
	private final View itemView;

	QuantityIncreaseListener(BuymedBuyNow activity, int position, EditText quantityView, View itemView) {
		this.activity = activity;
		this.position = position;
		this.quantityView = quantityView;
		this.itemView = itemView;
	}

	/**
	 * Integer.valueOf throws NumberFormatException if the stored quantity is not a whole-number
	 * string such as "2"; the new value is stored back as a string, e.g. "2" becomes "3".
	 */
	@Override
	public void onClick(View v) {
		((HashMap) this.activity.goodsList.get(this.position))
				.put("quantity",
						new StringBuilder(String.valueOf(1 + Integer
								.valueOf((String) ((HashMap) this.activity.goodsList
										.get(this.position)).get("quantity"))
								.intValue())).toString());
		// The field is set from the stored map value, so it matches goodsList; the line total
		// below is quantity times price, e.g. 3 × 12.5 shows "37.5".
		this.quantityView.setText((CharSequence) ((HashMap) this.activity.goodsList
				.get(this.position)).get("quantity"));
		((TextView) this.itemView.findViewById(R.id.item_total_price))
				.setText(""
						+ Integer
								.valueOf((String) ((HashMap) this.activity.goodsList
										.get(this.position)).get("quantity"))
								.intValue()
						* Float.valueOf((String) ((HashMap) this.activity.goodsList
								.get(this.position)).get("price")).floatValue());
		// totalPrice grows by this goods row's price; the shown total adds shippingCost, e.g.
		// 10.0 + 5.0 shows "15.0".
		this.activity.totalPrice = (this.activity.totalPrice + Float
				.valueOf((String) ((HashMap) this.activity.goodsList.get(this.position))
						.get("price")).floatValue());
		this.activity.totalPriceView.setText(new StringBuilder(String
				.valueOf(this.activity.totalPrice + this.activity.shippingCost))
				.toString());
	}
}
