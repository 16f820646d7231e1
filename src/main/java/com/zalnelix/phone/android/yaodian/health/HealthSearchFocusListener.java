/*
 * Opens the search box's suggestion dropdown whenever it gains focus; losing focus is ignored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class HealthSearchFocusListener implements OnFocusChangeListener {
    final Health activity;

    HealthSearchFocusListener(Health activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            activity.searchInput.showDropDown();
        }
    }
}
