/*
 * Keeps addressMap in step with the radio button the user checks. It turns the checked id into a
 * position in addressList and copies that entry's fields under the keys that the edit and delete
 * paths read.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.RadioGroup;

import java.util.HashMap;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class AddressSelectListener implements RadioGroup.OnCheckedChangeListener {
	final UserAddress address;
	
	AddressSelectListener(UserAddress address) {
		this.address = address;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Radio ids are offset by selectedId, so subtracting it gives the list index. For example,
		// selectedId 100 and checkedId 102 give entry 2.
		checkedId = checkedId - address.selectedId;
		AppLog.trace("checkedId="+checkedId);
		if (address.addressList == null || address.addressList.size() == 0) {
			return;
		}
		address.addressMap.clear();
		String temp[]={"","","",""};
		String str =((HashMap<String, String>) address.addressList.get(checkedId)).get("region_name").toString();
		// region_name is split on "_" into slots 0 to 3, and slots 1, 2 and 3 become province,
		// city and district. For example, "a_b_c_d" gives pro b, city c and dis d, and any missing
		// part stays an empty string.
		String nameList[] = str.split("_");
		for (int i = 0; i < nameList.length; i++) {
			temp[i]=nameList[i];			
		}
		address.addressMap.put("pro", temp[1]);
		address.addressMap.put("city", temp[2]);
		address.addressMap.put("dis", temp[3]);
		address.addressMap.put("name", ((HashMap<String, String>) address.addressList.get(checkedId)).get("consignee"));
		address.addressMap.put("detail", ((HashMap<String, String>) address.addressList.get(checkedId)).get("address"));
		address.addressMap.put("code", ((HashMap<String, String>) address.addressList.get(checkedId)).get("zipcode"));	
		// Uses phone_tel unless it reads as the text "null" or is empty, in which case it falls
		// back to phone_mob.
		address.addressMap.put(
				"phone",
				((HashMap<String, String>) address.addressList.get(checkedId)).get(
						"phone_tel").toString() == null
						|| ((HashMap<String, String>) address.addressList.get(checkedId))
								.get("phone_tel").toString().equals("null")
						|| ((HashMap<String, String>) address.addressList.get(checkedId))
								.get("phone_tel").toString().equals("") ? ((HashMap<String, String>) address.addressList
						.get(checkedId)).get("phone_mob").toString()
						: ((HashMap<String, String>) address.addressList.get(checkedId))
								.get("phone_tel").toString());
		address.addressMap.put("addr_id", ((HashMap<String, String>) address.addressList.get(checkedId)).get("addr_id"));
	}

}
