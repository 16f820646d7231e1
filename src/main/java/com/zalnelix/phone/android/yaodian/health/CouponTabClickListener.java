/*
 * Each instance remembers one tab index and, on click, moves the CouponDetail view pager to that
 * page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

public class CouponTabClickListener implements android.view.View.OnClickListener {
	final CouponDetail couponDetail;
	private int tabIndex;
	public CouponTabClickListener(CouponDetail coupondetail, int i) {
		couponDetail = coupondetail;
		tabIndex = 0;
		tabIndex = i;
	}

	@Override
	public void onClick(View view) {
		couponDetail.viewPager.setCurrentItem(tabIndex);
	}
}
