/*
 * Handles the "buy all" button of the checkout dialog. It gathers every cart entry not marked as
 * removed and opens BuymedBuyNow with buy_flag "3" and that list. If nothing remains, it shows an
 * error toast instead.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class BuyAllClickListener implements View.OnClickListener {

	final CheckoutDialogClickListener parent;

	BuyAllClickListener(
			CheckoutDialogClickListener checkoutDialogClickListener) {
		this.parent = checkoutDialogClickListener;
	}

	@Override
	public void onClick(View v) {
		int count = parent.activity.cartData.size();
		ArrayList<HashMap<String, String>> cartItems = new ArrayList<HashMap<String, String>>();
		// removedItems holds cart indices as strings. For example, with three cartData entries and
		// removedItems {"1"}, entries 0 and 2 are sent. When nothing is removed, the activity's
		// cartData list object itself is passed.
		if (parent.activity.removedItems.size() != 0) {
			for (int i = 0; i < count; i++) {
				if (!parent.activity.removedItems.contains(i + "")) {
					cartItems.add(parent.activity.cartData.get(i));
				}
			}
		} else {
			cartItems = parent.activity.cartData;
		}

		if (cartItems == null || cartItems.size() == 0) {
			// Both branches dismiss the dialog that CheckoutDialogClickListener stored in
			// activity.alertDialog.
			parent.activity.alertDialog.dismiss();
			Toast.makeText(parent.activity, "购物车数据有误，刷新后重试。",
					Toast.LENGTH_LONG).show();
		} else {
			parent.activity.alertDialog.dismiss();
			Intent intent = new Intent(parent.activity, BuymedBuyNow.class);
			intent.putExtra("buy_flag", "3");
			intent.putExtra("data", cartItems);
			parent.activity.startActivity(intent);
		}
	}

}
