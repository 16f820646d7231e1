/*
 * Moves PharmacyDetail's pager to the page index fixed when the listener was built, so each tab
 * needs its own instance.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 药店详细信息页面选项卡点击监听器
 */
public class PharmacyTabClickListener implements View.OnClickListener {
    final PharmacyDetail pharmacyDetail;
    private int tabIndex = 0;

    public PharmacyTabClickListener(PharmacyDetail pharmacyDetail, int index) {
        this.pharmacyDetail = pharmacyDetail;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View v) {
        pharmacyDetail.pager.setCurrentItem(tabIndex);
    }
}
