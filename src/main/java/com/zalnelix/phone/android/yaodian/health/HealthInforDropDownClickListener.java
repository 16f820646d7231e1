/*
 * Opens the search field's suggestion list on click, but only while that field has focus;
 * otherwise the click does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class HealthInforDropDownClickListener implements View.OnClickListener {
    final HealthInfor infor;

    HealthInforDropDownClickListener(HealthInfor healthinfor) {
        infor = healthinfor;
    }

    public void onClick(View view) {
        if (infor.searchInput.isFocused())
            infor.searchInput.showDropDown();
    }
}
