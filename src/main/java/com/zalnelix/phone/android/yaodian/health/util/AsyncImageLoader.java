/*
 * Looks up bitmaps in a map shared through CacheManager, keyed by image URL and holding
 * SoftReference values, and falls back to a background download. loadDrawable hands a cached
 * bitmap straight to the callback on the calling thread. Otherwise it starts a DownloadThread that
 * reports through an ImageLoadHandler. downloadDrawable opens the URL stream and decodes it into a
 * Drawable.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;

/**
 * 实现图片的异步加载 <br>
 */
public class AsyncImageLoader {

	public static final String TAG = "AsyncImageLoader";
	/**
	 * 图片缓存，值为SoftReference
	 */
	Map cache = null;

	public AsyncImageLoader() {
		cache = CacheManager.getInstance().getCache();
	}

	/**
	 * 从cache中读取图片，没有时启动线程下载
	 * 
	 * @param imageUrl
	 *            String
	 * @param callback
	 *            ImageLoadCallback
	 * @return Drawable
	 */
	public Drawable loadDrawable(final String imageUrl,
			final ImageLoadCallback callback) {
		// An entry whose soft reference has been cleared is removed so the download path below can
		// refill it. Both paths return null, so the image only ever arrives through the callback.
		if (cache.containsKey(imageUrl)) {
			SoftReference reference = (SoftReference) cache.get(imageUrl);
			if (reference != null && reference.get() != null) {
				callback.onImageLoaded((Bitmap) reference.get(), imageUrl);
				return null;
			}
			cache.remove(imageUrl);
		}
		ImageLoadHandler handler = new ImageLoadHandler(this, callback, imageUrl);
		DownloadThread thread = new DownloadThread(this, imageUrl, handler);

		thread.start();
		return null;
	}

	/**
	 * 从网络下载图片
	 * 
	 * @param imageUrl
	 *            String
	 * @return Drawable
	 */
	protected Drawable downloadDrawable(final String imageUrl) {
		try {
			URL url = new URL(imageUrl);
			InputStream buf = url.openStream();
			try {
				return Drawable.createFromStream(buf, "src");
			} finally {
				// A failing close is only logged, so it cannot replace the decoded result or the
				// exception already thrown.
				try {
					buf.close();
				} catch (Exception closeError) {
					Log.w(TAG, "close failed", closeError);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a malformed URL or an I/O error, is logged and rethrown
			// unchecked, so the caller gets an exception rather than a null drawable.
			Log.e(TAG, e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

}
