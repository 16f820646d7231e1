/*
 * Shares a first-aid item. The shareTitle resource is filled with the item's "index_item" and a
 * link built from the shareUrl resource and the item's "id". The result goes to ShareUtil with the
 * clicked view's id, no image and a ShareCallback for the detail screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;
import java.util.HashMap;

class ShareClickListener implements View.OnClickListener {
	private final HashMap data;
	final ChildFAidDetail detail;
	UMSnsService.DataSendCallbackListener sendCallback;

	ShareClickListener(ChildFAidDetail d, HashMap alist) {
		detail = d;
		data = alist;
		sendCallback = new ShareCallback(d);
	}

	public void onClick(View view) {
		// 分享内容
		String url = MessageFormat.format(
				detail.getString(R.string.shareTitle), data
						.get("index_item"), MessageFormat.format(detail
						.getString(R.string.shareUrl), data.get("id")));
		byte[] image = (byte[]) null;
		ShareUtil.share(view.getContext(),
				view.getId(), url, image, sendCallback);
	}
}
