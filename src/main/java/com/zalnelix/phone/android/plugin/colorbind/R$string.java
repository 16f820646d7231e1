/*
 * Holds int ids for two string resources, app_name and hello.
 */
package com.zalnelix.phone.android.plugin.colorbind;

public final class R$string {
    public static final int app_name = 2131034113;
    public static final int hello = 2131034112;
}
