/*
 * Handles the "下载安装" button of the update dialog by opening the download URL with a view intent.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class UpdateDownloadListener implements android.content.DialogInterface.OnClickListener{
	final VersionCheckTask2 versionTask;
	
	UpdateDownloadListener(VersionCheckTask2 versionTask, String url) {
		this.versionTask = versionTask;
		this.downloadUrl = url;
	}

	private final String downloadUrl;
	
	// 下载安装
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// downloadUrl must be non-null, because Uri.parse runs outside the try block.
		Uri uri = Uri.parse(downloadUrl);
		try {
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			this.versionTask.mainMore.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppLog.errorCause("com.zalnelix.phone.android.yaodian.MainMore-", e);
			Toast.makeText(this.versionTask.mainMore.activity, "下载出错，请从官网或相关市场更新", Toast.LENGTH_SHORT).show();
		}
	}

}
