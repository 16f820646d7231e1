/*
 * Each instance is bound to one URL and one callback. handleMessage casts message.obj to Bitmap
 * without checking the message's what code, so only bitmap messages should be sent to it.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 在创建它的线程上把下载好的图片交给回调
 */
class ImageLoadHandler extends Handler {
	final String imageUrl;
	final AsyncImageLoader loader;
	final ImageLoadCallback callback;

	ImageLoadHandler(AsyncImageLoader loader, ImageLoadCallback callback, String imageUrl) {
		this.loader = loader;
		this.callback = callback;
		this.imageUrl = imageUrl;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onImageLoaded((Bitmap) message.obj, imageUrl);
	}
}
