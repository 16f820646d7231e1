/*
 * Handles the positive button of the download dialog that RecommendAppClickListener builds. It
 * opens the URI that listener stored on the RecommendAppList with an ACTION_VIEW intent.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

	class DownloadDialogClickListener implements DialogInterface.OnClickListener {
		final RecommendAppClickListener itemClickListener;

		DownloadDialogClickListener(RecommendAppClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) { 
			try {
				Intent i = new Intent(Intent.ACTION_VIEW,
						itemClickListener.recommendAppList.uri);
				itemClickListener.recommendAppList.startActivity(i);
			} catch (ActivityNotFoundException e) {
				Log.e("RecommendAppList", "", e);
				Toast.makeText(itemClickListener.recommendAppList, "下载出错，请重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
