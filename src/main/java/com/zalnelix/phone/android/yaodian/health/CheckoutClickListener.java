/*
 * Buys a single cart row. A tag such as "checkout2" selects cartData entry 2. That entry is
 * wrapped in a one-element list and sent to BuymedBuyNow with buy_flag "2", unlike the "3" used
 * when buying the whole cart.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class CheckoutClickListener implements View.OnClickListener {

	final BuyMedicine activity;

	CheckoutClickListener(BuyMedicine buyMedicine) {
		this.activity = buyMedicine;
	}

	@Override
	public void onClick(View button) {
		Intent intent = new Intent(activity, BuymedBuyNow.class);
		String str = (String) button.getTag();
		str = str.replace("checkout", "");
		int indx = Integer.parseInt(str);
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		data.add(activity.cartData.get(indx));
		intent.putExtra("buy_flag", "2");
		intent.putExtra("data", data);
		activity.startActivity(intent);
	}

}
