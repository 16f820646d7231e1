/*
 * Stand-in for the feedback SDK's service under its obfuscated name (outside code that no
 * registry serves): a(Context) opens the feedback form (the same as FeedbackLauncher.open),
 * a(Context, a_2) asks to be told of new replies, which never come from the stand-in.
 */
package com.feedback;

import android.content.Context;

public class b_2 {

	public static void a(Context context) {
		FeedbackLauncher.open(context);
	}

	public static void a(Context context, a_2 notificationType) {
	}
}
