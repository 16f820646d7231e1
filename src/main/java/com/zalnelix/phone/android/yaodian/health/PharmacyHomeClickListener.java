/*
 * Opens the Index screen and finishes PharmacyDetail, so going back from Index does not return to
 * this pharmacy.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 点击时打开首页并关闭当前页面
 */
class PharmacyHomeClickListener implements View.OnClickListener {
    final PharmacyDetail pharmacyDetail;

    PharmacyHomeClickListener(PharmacyDetail pharmacyDetail) {
        this.pharmacyDetail = pharmacyDetail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pharmacyDetail, Index.class);
        pharmacyDetail.startActivity(intent);
        pharmacyDetail.finish();
    }
}
