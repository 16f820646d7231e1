/*
 * Reopens the suggestion drop-down of PhysicalTest's search field when the field is tapped while
 * it already has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class PhysicalTestClickListener implements android.view.View.OnClickListener {
    final PhysicalTest test;
    PhysicalTestClickListener(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    public void onClick(View v) {
        if (test.searchInput.isFocused())
            test.searchInput.showDropDown();
    }

}
