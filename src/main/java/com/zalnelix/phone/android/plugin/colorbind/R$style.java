/*
 * Holds the int id of one style resource, comm_btn.
 */
package com.zalnelix.phone.android.plugin.colorbind;

public final class R$style {
    public static final int comm_btn = 2131099648;
}
