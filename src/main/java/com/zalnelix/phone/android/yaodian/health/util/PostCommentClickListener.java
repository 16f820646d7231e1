/*
 * Checks the comment field when its dialog button is clicked. Non-empty text starts a
 * PostCommentTask with {"message", text}. Empty text shows a toast and, through ErrorDialogTask,
 * shows dialog 6.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;
import android.widget.Toast;

 class PostCommentClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager activity;

	PostCommentClickListener(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.commentInput.getText().toString() != null
				&& !activity.commentInput.getText().toString().equals("")) {
			// Index 0 is a tag that PostCommentTask does not read; the comment text must sit at
			// index 1.
			String[] params = new String[] { "message",
					activity.commentInput.getText().toString() };
			new PostCommentTask(activity).execute(params);
		} else {
			Toast.makeText(activity.context, "请填写评论内容！", Toast.LENGTH_SHORT)
					.show();
			new ErrorDialogTask(activity).execute(new String[] { "post_message" });
		}
	}
}
