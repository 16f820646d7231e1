/*
 * Posts an evaluation and a comment for one goods item, and only one post runs at a time. On
 * success it drops that item from the pending list. Callers pass four strings in this order:
 * evaluation, comment, goods id, rec id.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.text.MessageFormat;
import java.util.HashMap;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class CommentPostTask extends AsyncTask<String, Void, Boolean> {
	final ToCommentItemList activity;

	CommentPostTask(ToCommentItemList activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String evaluation = params[0];
		String comment = params[1];
		String goodId = params[2];
		String recId = params[3];
		String url = activity.getString(R.string.shop_host) + "/store.php?mod=item&type=comment&action=new&" +
				"uid={0}&id={1}&rec_id={2}";
		// MessageFormat fills {0} with the stored user id, {1} with the goods id and {2} with the
		// rec id. Evaluation and comment go in the POST body.
		url = MessageFormat.format(url,
				LoginPrefs.getString2(activity, "login_userid", ""),
				goodId, recId);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("evaluation", evaluation);
		map.put("comment", comment);
		String result = HttpUtil.post(url, map);
		Boolean success = false;
		try {
			// Success needs a reply integer above zero, so "0", blanks and non-numbers all fail.
			if (StringUtil.isNotEmpty(result)
					&& Integer.valueOf(result.trim()) > 0) {
				success = true;
			} else {
				success = false;
			}
		} catch (NumberFormatException e) {
			success = false;
		}
		return success;
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		// Cancels when no header tag names a target, or when the dialog is already showing, which
		// blocks a second post while one runs. A cancelled task skips onPostExecute.
		if (activity.headerView == null
				|| activity.headerView.getTag() == null) {
			cancel(true);
			return;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			cancel(true);
			return;
		}
		if (activity.progressDialog == null) {
			activity.progressDialog = ProgressDialog.show(activity,
					activity.getString(R.string.alert_title),
					activity.getString(R.string.alert_wait_posting));
		}
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
	}

	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (!result) {
			activity.locationHelper.showToast("发表评论失败，请稍后再试", 300);
		} else {
			activity.loadingLayout4.hide();
			// The adapter is refreshed only if removing the header's tag object actually changed
			// items.
			if (activity.items.remove(activity.headerView.getTag())) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
