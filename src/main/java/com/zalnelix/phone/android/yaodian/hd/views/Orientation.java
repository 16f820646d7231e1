/*
 * Two integer constants, HORIZONTAL as 0 and VERTICAL as 1.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

public interface Orientation {
    int HORIZONTAL = 0;

    int VERTICAL = 1;
}
