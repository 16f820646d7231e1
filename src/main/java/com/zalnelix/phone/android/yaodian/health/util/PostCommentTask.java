/*
 * Posts a comment off the UI thread while dialog 7 is shown as exitDialog. The comment text is the
 * second argument; pid, uname and userScore come from the shared UserDialogManager state. The raw
 * result goes to callback.onMessagePosted before exitDialog is dismissed.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.os.AsyncTask;

 class PostCommentTask extends AsyncTask<String, String, String> {
	final UserDialogManager activity;

	PostCommentTask(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return postMessage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onPostResult(result);
	}

	protected String postMessage(String... params) {
		// userScore is read when the background work runs, so it holds whatever
		// RatingChangeListener last stored.
		return activity.postComment(params[1], activity.userInfo.pid,
				activity.userInfo.uname, activity.userScore);
	}

	protected void onPostResult(String result) {
		super.onPostExecute(result);
		activity.callback.onMessagePosted(result);
		activity.dismissDialog(activity.exitDialog);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.exitDialog = activity.createDialog(7);
		activity.exitDialog.show();
	}
}
