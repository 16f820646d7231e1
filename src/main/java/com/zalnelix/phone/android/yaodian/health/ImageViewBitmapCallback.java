/*
 * Puts a loaded bitmap into the ImageView it was built for, or the activity's defaultImage when
 * loading returned null.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class ImageViewBitmapCallback implements ImageLoadCallback {

	/**
	 * Each callback is bound to one view at construction, so it updates only that view.
	 */
	private final ImageView imageView;
	final BuyMedicine activity;

	ImageViewBitmapCallback(BuyMedicine activity,ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(activity.defaultImage);
		}
	}
}
