/*
 * Opens the search box's suggestion dropdown as soon as the box gains focus; losing focus does
 * nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class DoctorSearchFocusListener implements OnFocusChangeListener {
    final DoctorSearchActivity activity;

    DoctorSearchFocusListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            activity.searchInput.showDropDown();
        }
    }
}
