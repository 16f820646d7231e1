/*
 * Deletes one cart row. The button tag holds the row index after the prefix "del", so "del4" gives
 * 4. CartEditTask then receives "del", that row's cart_id and the index as a string.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class CartDeleteClickListener2 implements View.OnClickListener {

	final BuyMedicine activity;

	CartDeleteClickListener2(BuyMedicine buyMedicine) {
		this.activity = buyMedicine;
	}

	@Override
	public void onClick(View button) {
		String str = (String) button.getTag();
		str = str.replace("del", "");
		int index = Integer.parseInt(str);
		new CartEditTask(activity).execute(new String[] { "del",
				(String) activity.cartData.get(index).get("cart_id"),
				index + "" });

	}

}
