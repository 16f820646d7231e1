/*
 * Holds the id of activity_colorbind, the layout name that ColorBindTestActivity looks up for
 * setContentView.
 */
package com.zalnelix.phone.android.plugin.colorbind;

public final class R$layout {
    public static final int activity_colorbind = 2130903040;
}
