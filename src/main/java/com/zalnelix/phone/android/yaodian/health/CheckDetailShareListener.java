/*
 * Builds a share message for the current check detail and hands it to ShareUtil together with the
 * clicked view's id, so one listener can serve several share buttons. A single callback, created
 * in the constructor from the detail activity, receives the result of every share.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

class CheckDetailShareListener implements View.OnClickListener {
	final MedicalcheckDetail outerInstance;

	CheckDetailShareListener(MedicalcheckDetail outerInstance) {
		this.outerInstance = outerInstance;
		mDataSendCallbackListener = new ShareCallback(outerInstance);
	}

	@Override
	public void onClick(View v) {
		// All spaces are removed from queryParams before it goes into the detail URL pattern, so
		// "a b" becomes "ab"; the URL and currentItemName then fill the share message pattern.
		String shareString = MessageFormat.format(outerInstance.getString(R.string.coupon_share_msg_new), outerInstance.currentItemName,MessageFormat.format(outerInstance.getString(R.string.check_detail_url),outerInstance.queryParams.replace(" ", "")));
		// Only text is shared; no image bytes are passed.
		ShareUtil.share(v.getContext(), v.getId(), shareString, (byte[]) null, mDataSendCallbackListener);
	}
	
	UMSnsService.DataSendCallbackListener mDataSendCallbackListener;
}
