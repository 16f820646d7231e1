/*
 * loadDrawable returns the cached drawable for a URL at once. Otherwise it returns null and starts
 * an ImageLoadThread, and that thread's ImageLoadHandler delivers the result to the callback
 * together with the URL. loadImageFromUrl performs the actual download.
 */
package com.zalnelix.phone.android.pull.util;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片异步加载：缓存中有则直接返回，否则在线程中下载后通过回调通知
 */
public class AsyncImageLoader {
	/**
	 * Soft references let the system reclaim images under memory pressure. An entry whose referent
	 * was cleared counts as missing and is downloaded again.
	 */
	Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	interface ImageCallback {
		void imageLoaded(Drawable drawable, String imageUrl);
	}

	public Drawable loadDrawable(String imageUrl, ImageCallback callback) {
		SoftReference<Drawable> reference = imageCache.get(imageUrl);
		if (reference != null && reference.get() != null) {
			return reference.get();
		}
		new ImageLoadThread(this, imageUrl, new ImageLoadHandler(this, callback, imageUrl)).start();
		return null;
	}

	Drawable loadImageFromUrl(String imageUrl) {
		try {
			InputStream in = new URL(imageUrl).openStream();
			Drawable drawable = Drawable.createFromStream(in, "src");
			in.close();
			return drawable;
		} catch (Exception e) {
			Log.e("AsyncImageLoader", "loadImageFromUrl:" + imageUrl, e);
			return null;
		}
	}
}
