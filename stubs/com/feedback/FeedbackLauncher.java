/*
 * Stand-in for the feedback SDK's launcher (outside code that no registry serves).
 * The SDK's own feedback form and service can't be had, so opening it opens the host app's own
 * feedback form, the activity <package>.Feedback, which posts to the app's feedback URL.
 */
package com.feedback;

import android.content.Context;
import android.content.Intent;

public class FeedbackLauncher {

	public static void open(Context context) {
		context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".Feedback"));
	}
}
