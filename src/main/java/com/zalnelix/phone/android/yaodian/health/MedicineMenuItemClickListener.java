package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class MedicineMenuItemClickListener implements AdapterView.OnItemClickListener {

	private final ArrayList<HashMap<String, String>> items;
	final BuyMedicine activity;

	MedicineMenuItemClickListener(BuyMedicine activity,
			ArrayList<HashMap<String, String>> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A row whose "coun" is "0" does nothing. A row without a "coun" entry throws here.
		if (items.get(position).get("coun").equals("0")) {
			return;
		}
		// Positions 0 to 4 open the order list with the codes below, 5 opens the address screen
		// and 6 the goods awaiting review. This order must match the menu items.
		switch (position) {
		case 0:
			activity.openOrderList("11");
			break;
		case 1:
			activity.openOrderList("20");
			break;
		case 2:
			activity.openOrderList("30");
			break;
		case 3:
			activity.openOrderList("40");
			break;
		case 4:
			activity.openOrderList("0");
			break;
		case 5:
			Intent intent = new Intent(activity, UserAddress.class);
			activity.startActivity(intent);
			break;
		case 6:
			activity.startActivity(new Intent(activity, ToCommentItemList.class));
			break;
		default:
			break;
		}
	}

}
