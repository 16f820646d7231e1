/*
 * Receives a loaded bitmap together with its URL, so one callback can serve several requests.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.graphics.Bitmap;

/**
 * AsyncImageLoader 加载完图片后的回调
 */
public interface ImageLoadCallback {

	void onImageLoaded(Bitmap bitmap, String imageUrl);
}
