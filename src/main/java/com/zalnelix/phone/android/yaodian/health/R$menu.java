/*
 * Holds the generated resource ID for the home menu resource.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class R$menu {
    public static final int home=0x7f0d0000;
}
