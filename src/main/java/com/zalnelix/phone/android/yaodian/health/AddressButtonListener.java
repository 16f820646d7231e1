/*
 * Routes the three address buttons of a UserAddress screen by view id. Edit opens UserAddressEdit
 * with the selected address's fields copied from addressMap as extras. Add opens it with only an
 * "action" extra. Delete hands the work to AddressDeleteTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

/**
 * 处理按钮点击事件：编辑，删除，添加
 *
 */
class AddressButtonListener implements View.OnClickListener{
	final UserAddress address;
	
	AddressButtonListener(UserAddress address) {
		this.address = address;
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit_button:
			AppLog.trace("address_edit");
			// addressMap holds the entry that AddressSelectListener filled when a radio button was
			// checked. ProvinceLoadTask and DistrictLoadTask later read the "pro" and "dis" extras
			// to preselect their spinners.
			Intent i = new Intent(address, UserAddressEdit.class);
			i.putExtra("pro", (String) address.addressMap.get("pro"));
			i.putExtra("city", (String) address.addressMap.get("city"));
			i.putExtra("dis", (String) address.addressMap.get("dis"));
			i.putExtra("name", (String) address.addressMap.get("name"));
			i.putExtra("detail", (String) address.addressMap.get("detail"));
			i.putExtra("code", (String) address.addressMap.get("code"));
			i.putExtra("phone", (String) address.addressMap.get("phone"));
			i.putExtra("addr_id", (String) address.addressMap.get("addr_id"));
			i.putExtra("action", "edit");
			address.startActivity(i);
			break;
		case R.id.del_button:
			new AddressDeleteTask(address).execute();
			AppLog.trace("address_del");
			break;
		case R.id.add_button:
			AppLog.trace("address_add");
			Intent i2 = new Intent(address, UserAddressEdit.class);
			i2.putExtra("action", "add");
			address.startActivity(i2);
			break;

		}
	}

}
