/*
 * Stand-in for the feedback SDK's launcher (outside code that no registry serves).
 * The SDK's feedback service can't be had, so opening it only says so in a toast.
 */
package com.feedback;

import android.content.Context;
import android.widget.Toast;

public class FeedbackLauncher {

	public static void open(Context context) {
		Toast.makeText(context, "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
	}
}
