/*
 * Starts a one-item purchase from the product detail. Without a stored login user id it opens the
 * login screen; otherwise it packs the product into the list form that BuymedBuyNow takes and
 * launches it with buy_flag "1".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

class BuyNowClickListener implements View.OnClickListener {
	final BuyMedDetail detail;

	BuyNowClickListener(BuyMedDetail d) {
		detail = d;
	}

	public void onClick(View view) {
		if (!StringUtil.isNotEmpty(LoginPrefs.getString2(
				detail, "login_userid", ""))) {
			Intent loginIntent = new Intent(detail, UserLogin.class);
			detail.startActivity(loginIntent);
		} else {
			Intent intent = new Intent(detail, BuymedBuyNow.class);

			// A list of maps is built even for a single product, with the detail's keys renamed
			// (proid to goods_id, speci to spec, sellprice to price) and quantity fixed at "1".
			ArrayList<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();

			HashMap<String, String> data = new HashMap<String, String>();

			data.put("goods_id", (String) detail.detailData
					.get("proid"));
			data.put("goods_name", (String) detail.detailData
					.get("name"));
			data.put("goods_image", (String) detail.detailData
					.get("image"));
			data.put("spec", (String) detail.detailData
					.get("speci"));
			data.put("price", (String) detail.detailData
					.get("sellprice"));

			data.put("quantity", "1");

			alist.add(data);

			intent.putExtra("buy_flag", "1");
			intent.putExtra("data", alist);
			detail.startActivity(intent);
		}
	}
}
