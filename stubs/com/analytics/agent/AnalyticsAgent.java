/*
 * Stand-in for the analytics SDK's agent (outside code that no registry serves).
 * The app reports screens and events here; the stand-in sends nothing and keeps nothing.
 */
package com.analytics.agent;

import android.content.Context;

public class AnalyticsAgent {

	public static void init(Context context) {
	}

	public static void onCreate(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onActivityCreate(Context context) {
	}

	public static void trackActivity(Context context) {
	}

	public static void track(Context context) {
	}

	public static void trackResume(Context context) {
	}

	public static void trackCreate(Context context) {
	}

	public static void logEvent(Context context, String event) {
	}

	public static void onEvent(Context context, String event) {
	}

	public static void onEvent(Context context, String event, String label) {
	}

	public static void onEvent(Context context, String event, String label, int count) {
	}
}
