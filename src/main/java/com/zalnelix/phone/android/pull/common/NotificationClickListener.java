/*
 * Click handler on the notification details screen. It opens url directly when the scheme is http,
 * https, tel or geo; otherwise it relaunches the activity's configured callback activity. It then
 * counts the first click and closes the details screen.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NotificationClickListener implements View.OnClickListener {
	final NotificationDetailsActivity activity;
	final String url;

	NotificationClickListener(NotificationDetailsActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (url!=null && url.length() > 0 // 判断url是否为空
				&& (url.startsWith("http:") || url.startsWith("https:")
						|| url.startsWith("tel:") || url.startsWith("geo:"))) // 判断url协议是否是http:或https;或tel:或geo:
		{
			intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
					.parse(url));
		} else {
			// Empty or other URLs fall back to the callback activity. NEW_TASK with SINGLE_TOP and
			// CLEAR_TOP reuses an existing instance at the top of its task instead of stacking a
			// new copy.
			intent = new Intent().setClassName(activity.callbackActivityPackageName,
					activity.callbackActivityClassName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		activity.startActivity(intent);

		// isClicked makes the "url_num" counter rise at most once per activity instance, even if
		// the handler runs again before finish takes effect.
		if (!activity.isClicked) {
			activity.queryutil.addNum("url_num", activity.appId, activity.msgId);
			activity.isClicked = true;
		}

		activity.finish();
	}
}
