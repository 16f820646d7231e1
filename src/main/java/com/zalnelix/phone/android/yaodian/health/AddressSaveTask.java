/*
 * Runs UserAddressEdit.submitAddress off the UI thread behind the activity's loading dialog, then
 * reports the outcome with a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class AddressSaveTask extends AsyncTask<Void, Void, Boolean> {
	final UserAddressEdit activity;

	AddressSaveTask(UserAddressEdit activity) {
		this.activity = activity;
	}

	protected Boolean doInBackground(Void... params) {
		return activity.submitAddress();
	}

	protected void onPreExecute() {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = ProgressDialog.show(activity, activity.getString(R.string.alert_title),
					"正在加载数据...");
			activity.loadingDialog.setCancelable(true);
		}
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
		super.onPreExecute();
	}

	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			// Picks the message from the "action" extra, which AddressButtonListener sets to "add"
			// or "edit".
			if (activity.getIntent().getStringExtra("action").equals("add")) {
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "编辑成功", Toast.LENGTH_LONG).show();
			}
			activity.finish();
		} else {
			// On failure the dialog is dismissed and the screen stays open, so the user can try
			// again.
			Toast.makeText(activity, "操作失败", Toast.LENGTH_LONG).show();
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
