/*
 * Stand-in for the statistics SDK's agent (outside code that no registry serves).
 * Screens and events are not sent anywhere.
 */
package com.stats.agent;

import android.content.Context;

public class AnalyticsAgent {

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String event) {
	}
}
