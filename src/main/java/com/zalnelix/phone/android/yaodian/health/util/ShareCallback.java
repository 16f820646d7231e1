/*
 * Shows a short toast on the given Activity for each result from the share service, and adds the
 * service's reason text when sending fails.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.api.sns.UMSnsService;

/**
 * 分享结果：在分享所在的界面上提示
 */
public class ShareCallback implements UMSnsService.DataSendCallbackListener {
	final Activity activity;

	public ShareCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataSendSuccessed() {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDataSendFailed(String reason) {
		Toast.makeText(activity, "分享失败：" + reason, Toast.LENGTH_SHORT).show();
	}
}
