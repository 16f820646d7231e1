/*
 * Opens BuyMedSecond for a tapped medicine row, sending the row's string map as "data".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class MedicineItemClickListener implements AdapterView.OnItemClickListener {

	final BuyMedicine activity;

	MedicineItemClickListener(BuyMedicine activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		// The key "type" is written into the map the adapter returned, with the same string as its
		// value, before the map is sent.
		item.put("type", "type");
		Intent intent = new Intent(activity, BuyMedSecond.class);
		intent.putExtra("data", item);
		activity.startActivity(intent);
	}

}
