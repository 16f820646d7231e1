/*
 * Reopens the suggestion dropdown when the search box is tapped while it already has focus; taps
 * on an unfocused box do nothing here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class HealthSearchInputClickListener implements android.view.View.OnClickListener {
    final Health activity;

    HealthSearchInputClickListener(Health activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.searchInput.isFocused()) {
            activity.searchInput.showDropDown();
        }
    }
}
