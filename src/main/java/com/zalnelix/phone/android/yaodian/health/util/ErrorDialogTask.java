/*
 * Shows a UserDialogManager dialog after a failed form check: doInBackground just returns its
 * first argument, and on the UI thread showResultDialog maps "reg" to dialog 2, "login" to dialog
 * 1 and "post_message" to dialog 6.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.os.AsyncTask;

class ErrorDialogTask extends AsyncTask<String, String, String> {
	final UserDialogManager activity;

	ErrorDialogTask(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return (params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		showResultDialog(result);
	}

	protected void showResultDialog(String result) {
		super.onPostExecute(result);
		// Any other tag shows nothing, and result must be non-null for these comparisons.
		if (result.equals("reg")) {
			activity.createDialog(2).show();
		} else if (result.equals("login")) {
			activity.createDialog(1).show();
		} else if (result.equals("post_message")) {
			activity.createDialog(6).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
