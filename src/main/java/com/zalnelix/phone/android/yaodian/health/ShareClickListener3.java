/*
 * Shares the current detail entry. It formats the entry id into one string resource, then formats
 * the title and that result into a second one, and passes the message to ShareUtil with no image
 * and a ShareCallback.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

/** 分享 */
class ShareClickListener3 implements View.OnClickListener {
	final HealthEncyDetail detail;
	UMSnsService.DataSendCallbackListener callback;

	ShareClickListener3(HealthEncyDetail detail) {
		this.detail = detail;
		// One callback is created per listener and reused on every click.
		callback = new ShareCallback(detail);
	}

	@Override
	public void onClick(View v) {
		// Requires detailData, which DetailLoadTask3 sets after a successful load.
		String content = MessageFormat.format(detail.getString(2131427748),
				detail.detailData.get("title"),
				MessageFormat.format(detail.getString(2131427747), detail.detailData.get("id")));
		byte[] image = null;
		ShareUtil.share(v.getContext(), v.getId(), content, image, callback);
	}
}
