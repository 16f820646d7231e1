/*
 * Leaves the coupon detail by starting the Index activity and then finishing this one, so Back
 * does not return to the detail.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class CouponBackClickListener implements View.OnClickListener {

    final CouponDetail detail;

    CouponBackClickListener(CouponDetail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        Intent intent = new Intent(detail, Index.class);
        detail.startActivity(intent);
        detail.finish();
    }

}
