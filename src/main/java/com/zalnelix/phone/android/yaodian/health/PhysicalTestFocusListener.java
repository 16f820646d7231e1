/*
 * Opens the suggestion drop-down of PhysicalTest's search field as soon as that field gains focus;
 * losing focus does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class PhysicalTestFocusListener implements android.view.View.OnFocusChangeListener {
    final PhysicalTest test;
    PhysicalTestFocusListener(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) test.searchInput.showDropDown();
    }

}
