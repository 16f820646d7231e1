/*
 * Holds one compile-time flag, enabled, fixed at true, which compiled readers inline.
 */
package com.zalnelix.phone.android.plugin.colorbind;

public final class ColorBindConfig {
    public static final boolean enabled = true;
}
