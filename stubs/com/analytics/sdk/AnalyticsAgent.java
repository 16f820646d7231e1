/*
 * Stand-in for the analytics SDK's agent, com.analytics.sdk edition (outside code that no
 * registry serves). The app reports screens and events here; the stand-in sends nothing.
 */
package com.analytics.sdk;

import android.content.Context;

public class AnalyticsAgent {

	public static void init(Context context) {
	}

	public static void trackActivity(Context context) {
	}

	public static void onActivityCreate(Context context) {
	}

	public static void onEvent(Context context, String event) {
	}
}
