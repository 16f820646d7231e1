/*
 * Receives a product image loaded for the detail screen, logs the bitmap and sets it on the
 * ImageView given at construction.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class DetailImageCallback implements ImageLoadCallback {
	final BuyMedDetail detail;
	private final ImageView imageView;

	DetailImageCallback(BuyMedDetail d, ImageView iv) {
		this.detail = d;
		imageView = iv;
	}

	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		Log.i("Log","setIma"+bitmap);
	  imageView.setImageBitmap(bitmap);
	}
}
