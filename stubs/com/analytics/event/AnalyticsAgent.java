/*
 * Stand-in for the analytics SDK's event agent (outside code that no registry serves).
 * Events are not sent anywhere.
 */
package com.analytics.event;

import android.content.Context;

public class AnalyticsAgent {

	public static void onEvent(Context context, String event, String label, int count) {
	}
}
