/*
 * Toggles the pharmacy_location view on PharmacyDetail between shown and hidden on each click.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 切换显示与隐藏点击监听器
 */
class PharmacyLocationToggleListener implements View.OnClickListener {
    final PharmacyDetail pharmacyDetail;

    PharmacyLocationToggleListener(PharmacyDetail pharmacyDetail) {
        this.pharmacyDetail = pharmacyDetail;
    }

    @Override
    public void onClick(View v) {
        View targetToggle = pharmacyDetail.findViewById(R.id.pharmacy_location);
        if (targetToggle.getVisibility() == View.VISIBLE) {
            // GONE frees the view's space in the layout. A view found INVISIBLE also counts as
            // hidden, so the next click shows it.
            targetToggle.setVisibility(View.GONE);
        } else {
            targetToggle.setVisibility(View.VISIBLE);
        }
    }
}
