/*
 * Shows the coupon_detail_data panel when it is GONE or INVISIBLE and hides it with GONE when it
 * is VISIBLE, so each click flips it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class CouponPanelToggleClickListener implements
		View.OnClickListener {
	final CouponDetail couponDetail;

	CouponPanelToggleClickListener(CouponDetail coupondetail) {
		couponDetail = coupondetail;
	}

	@Override
	public void onClick(View view) {
		View mapPanel = couponDetail.findViewById(R.id.coupon_detail_data);
		if (mapPanel.getVisibility() == View.VISIBLE) {
			mapPanel.setVisibility(View.GONE);
		} else {
			mapPanel.setVisibility(View.VISIBLE);
		}
	}
}
