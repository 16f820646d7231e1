/*
 * Flips the coupon_detail_data panel between GONE and VISIBLE on each click; an INVISIBLE panel is
 * set to GONE. The view is cast to LinearLayout, so another type throws.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class CouponToggleClickListener implements View.OnClickListener {
	final CouponDetail couponDetail;

	CouponToggleClickListener(CouponDetail coupondetail) {
		couponDetail = coupondetail;
	}

	@Override
	public void onClick(View view) {

		LinearLayout segmentPanel = (LinearLayout) couponDetail.findViewById(R.id.coupon_detail_data);

		if (segmentPanel.getVisibility() == View.GONE) {
			segmentPanel.setVisibility(View.VISIBLE);
		} else {
			segmentPanel.setVisibility(View.GONE);
		}
	}
}
