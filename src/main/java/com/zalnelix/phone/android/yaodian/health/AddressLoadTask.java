/*
 * Fetches the logged-in user's addresses in the background behind a cancelable progress dialog
 * kept on the UserAddress activity. It then swaps them into addressList and asks the activity to
 * redraw.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class AddressLoadTask extends AsyncTask<Void, Void, ArrayList> {
	final UserAddress address;

	AddressLoadTask(UserAddress address) {
		this.address = address;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		String userid = LoginPrefs.getString2(address, "login_userid", "");
		return address.fetchAddressList(userid);
	}

	@Override
	protected void onPreExecute() {
		if (address.progressDialog == null) {
			address.progressDialog = ProgressDialog.show(address, null, "读取数据...");
			address.progressDialog.setCancelable(true);
		}
		if (!address.progressDialog.isShowing()) {
			address.progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		// A null result leaves the old list untouched and only closes the dialog.
		if (result == null) {
			if (address.progressDialog.isShowing()) {
				address.progressDialog.dismiss();
			}
			return;
		}
		// The list is cleared and refilled in place, so the activity keeps the same list object.
		address.addressList.clear();
		address.addressList.addAll(result);
		address.refreshAddressList();
		if (address.progressDialog.isShowing()) {
			address.progressDialog.dismiss();
		}
	}

}
