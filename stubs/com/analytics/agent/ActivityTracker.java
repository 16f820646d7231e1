/*
 * Stand-in for the analytics SDK's screen tracker (outside code that no registry serves).
 * Tracking a screen does nothing.
 */
package com.analytics.agent;

import android.content.Context;

public class ActivityTracker {

	public static void track(Context context) {
	}
}
