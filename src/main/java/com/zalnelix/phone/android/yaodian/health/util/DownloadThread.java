package com.zalnelix.phone.android.yaodian.health.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;

/**
 * 图片下载线程：下载后放入 AsyncImageLoader 的缓存，再通知 handler
 */
class DownloadThread extends Thread {
	final String imageUrl;
	final Handler handler;
	final AsyncImageLoader loader;

	DownloadThread(AsyncImageLoader loader, String imageUrl, Handler handler) {
		this.loader = loader;
		this.imageUrl = imageUrl;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable drawable = loader.downloadDrawable(imageUrl);
		// A body that is not an image gives no drawable; then nothing is cached or sent.
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			loader.cache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
			handler.sendMessage(handler.obtainMessage(0, bitmap));
		}
	}
}
