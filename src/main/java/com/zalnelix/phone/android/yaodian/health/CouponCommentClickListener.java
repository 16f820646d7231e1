/*
 * On click, starts PublicMedicalComment for a result with request code 1000, passing dataMap's
 * picname as the ypid extra; a missing picname throws NullPointerException.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class CouponCommentClickListener implements View.OnClickListener {
	final CouponDetail couponDetail;

	CouponCommentClickListener(CouponDetail coupondetail) {
		couponDetail = coupondetail;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(couponDetail, PublicMedicalComment.class);
		intent.putExtra("ypid", couponDetail.dataMap.get("picname").toString());
		couponDetail.startActivityForResult(intent, 1000);
	}
}
