/*
 * Builds a share text from the item's title and a coupon link, then hands it to ShareUtil with the
 * clicked view's id and a ShareCallback bound to the detail screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

class CouponShareClickListener2 implements View.OnClickListener {

	final CouponDetail couponDetail;
	UMSnsService.DataSendCallbackListener callback;

	CouponShareClickListener2(CouponDetail coupondetail) {
		couponDetail = coupondetail;
		callback = new ShareCallback(coupondetail);
	}

	@Override
	public void onClick(View view) {
		// The id entry of dataMap fills the url_share_coupon pattern, and that link becomes the
		// second argument of mess_share_coupon after the title.
		String text = MessageFormat.format(couponDetail.getString(R.string.mess_share_coupon),
				new Object[] { couponDetail.dataMap.get("title"), MessageFormat.format(couponDetail.getString(R.string.url_share_coupon), new Object[] { couponDetail.dataMap.get("id") })});
		ShareUtil.share(view.getContext(), view.getId(), text, (byte[]) null, callback);
	}

}
