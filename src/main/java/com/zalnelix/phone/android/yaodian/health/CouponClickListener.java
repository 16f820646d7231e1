/*
 * Opens the coupon preferences screen from the host's activity on click and waits for its result
 * under request code 1023.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final MainMore host;

    CouponClickListener(MainMore instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, CouponPreferences.class);
        host.startActivityForResult(intent, 1023);
    }
}
