/*
 * Holds one compile-time constant, DEBUG, set to true.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class AppFlags {
	public static final boolean DEBUG = true;
}
