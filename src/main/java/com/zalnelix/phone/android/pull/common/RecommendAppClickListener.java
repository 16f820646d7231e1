/*
 * Item click handler for the recommended-app list. It stores the chosen item's app_url as the
 * list's current URI. When the URL ends in .apk or .APK, it asks for confirmation in a download
 * dialog; otherwise it opens the URI at once.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

	class RecommendAppClickListener implements AdapterView.OnItemClickListener {
		final RecommendAppList recommendAppList;

		RecommendAppClickListener(RecommendAppList recommendAppList) {
			this.recommendAppList = recommendAppList;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			try {
				// uri is shared with DownloadDialogClickListener, which reads it when the positive
				// button is pressed, so it must be set before the dialog is shown.
				recommendAppList.uri = Uri
						.parse(recommendAppList.applist.get(arg2).app_url);
				// Only these two exact suffix spellings are matched, so a URL ending in .Apk takes
				// the direct-open branch.
				if (recommendAppList.applist.get(arg2).app_url.endsWith(".apk")
						|| recommendAppList.applist.get(arg2).app_url
								.endsWith(".APK"))// app_url是APK下载地址
				{

					new AlertDialog.Builder(recommendAppList)
							.setTitle(recommendAppList.applist.get(arg2).app_name)
							.setMessage(recommendAppList.applist.get(arg2).app_des)
							.setPositiveButton("下载安装",
									new DownloadDialogClickListener(this))
							.setNegativeButton("下次再说", null).create().show();

				} else { // app_url是应用程序的一个主Activity
					Intent i = new Intent(Intent.ACTION_VIEW,
							recommendAppList.uri);
					recommendAppList.startActivity(i);
				}
			} catch (Exception e) {
				// Any exception, such as a position with no matching entry or no activity for the
				// URI, is only logged.
				Log.e("RecommendAppList", e.getMessage(), e);
			}
		}
	}
