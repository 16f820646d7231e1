/*
 * Shows the suggestion dropdown when the search box is tapped while it already has focus; a tap on
 * an unfocused box does nothing here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class DoctorSearchInputClickListener implements View.OnClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchInputClickListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.searchInput.isFocused()) {
            activity.searchInput.showDropDown();
        }
    }
}
