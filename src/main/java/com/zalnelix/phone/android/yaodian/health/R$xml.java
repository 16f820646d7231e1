/*
 * Holds generated resource IDs for the app's three XML resource files.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class R$xml {
    public static final int coupon_preferences_setting=0x7f050000;
    public static final int preferences=0x7f050001;
    public static final int step_preferences=0x7f050002;
}
