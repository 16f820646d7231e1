/*
 * Deletes the selected address on a background thread and shows a toast with the outcome. On
 * success it reloads the list through AddressLoadTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.widget.Toast;

import java.text.MessageFormat;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class AddressDeleteTask extends AsyncTask<Void, Void, Boolean>{
	final UserAddress address;
	
	AddressDeleteTask(UserAddress address) {
		this.address = address;
	}
	
	protected Boolean doInBackground(Void... params) {
		String url = address.getString(R.string.api_host);
		String username = LoginPrefs.getString2(address, "login_userid", "");
		// api_host is a MessageFormat pattern: {0} gets the stored user id and {1} the fixed
		// "address". The delete query is appended after formatting, with the id taken from
		// addressMap's "addr_id".
		url = MessageFormat.format(url, username, "address");
		url = url + "&act=del&aid="
				+ (String) address.addressMap.get("addr_id");
		String result = HttpUtil.get(url);
		AppLog.trace("UserAddressDelTask.url=" + url + " resp=" + result);

		try {
			// A reply that trims to an integer of zero or more counts as success, e.g. "0" or " 3
			// ". Empty, negative or non-numeric replies fail.
			if (StringUtil.isNotEmpty(result) && Integer.valueOf(result.trim()) >= 0) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			Toast.makeText(address, "删除成功！", Toast.LENGTH_SHORT).show();
			new AddressLoadTask(address).execute();
		} else {
			Toast.makeText(address, "删除失败，请稍后重试", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
