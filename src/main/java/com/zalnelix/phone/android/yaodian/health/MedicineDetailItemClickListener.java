/*
 * Opens JxYdHelp for a tapped list row, passing the row position as "num" and the row's string map
 * as "data". The adapter must hold HashMap rows, or the cast throws at this point.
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
class MedicineDetailItemClickListener implements AdapterView.OnItemClickListener {
	final BuyMedicine activity;

	MedicineDetailItemClickListener(BuyMedicine activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> tag = (HashMap<String, String>) parent
				.getItemAtPosition(position);

		Intent intent = new Intent(activity, JxYdHelp.class);
		intent.putExtra("num", position);
		intent.putExtra("data", tag);
		activity.startActivity(intent);
	}

}
