/*
 * Opens the BuyMedDetail screen for the tapped row of the activity's goodsList, passing a
 * one-entry map as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class BuyNowItemClickListener implements AdapterView.OnItemClickListener {
	final BuymedBuyNow activity;

	BuyNowItemClickListener(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		HashMap params = new HashMap();
		// position indexes goodsList directly, so the shown list must match goodsList row for row;
		// "proid" carries that row's "goods_id".
		params.put("proid", (String) ((HashMap) this.activity.goodsList
				.get(position)).get("goods_id"));
		Intent i = new Intent(this.activity, BuyMedDetail.class);
		i.putExtra("data", params);
		this.activity.startActivity(i);
	}
}
