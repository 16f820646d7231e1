/*
 * Started by SplashScreenHandler once per new splash image to download the image through
 * SplashScreenImageUtil.downloadFile. Any exception is only logged, and because no finish message
 * is posted, a failed download never reaches the database.
 */
package com.zalnelix.phone.android.pull.common;

import android.util.Log;

import com.zalnelix.phone.android.pull.bean.SplashScreenImage;

class SplashScreenDownloadTask implements Runnable{
	final SplashScreenHandler handler;
	final SplashScreenImage splashScreenImage;

	SplashScreenDownloadTask(SplashScreenHandler handler, SplashScreenImage splashScreenImage) {
		this.handler = handler;
		this.splashScreenImage = splashScreenImage;
	}

	@Override
	public void run() {
		try {
			this.handler.splashScreenUtil.downloadFile(this.splashScreenImage);
		} catch (Exception e) {
			Log.e(SplashScreenImageUtil.LOGTAG, e.getMessage());
		}
	}
}
