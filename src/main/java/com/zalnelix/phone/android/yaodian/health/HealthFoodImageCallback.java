package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class HealthFoodImageCallback implements ImageLoadCallback {
    final HealthFoodListAdapter adapter;
	private final ImageView imageView;

    HealthFoodImageCallback(HealthFoodListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
		this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String s) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(adapter.health.bitmapOn);
		}
    }
}
