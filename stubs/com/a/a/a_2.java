/*
 * Stand-in for an analytics agent whose names were obfuscated (outside code that no registry
 * serves): c = screen created, b = resumed, a = paused, a(Context, String) = event.
 * Nothing is sent.
 */
package com.a.a;

import android.content.Context;

public class a_2 {

	public static void c(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}

	public static void a(Context context, String event) {
	}
}
