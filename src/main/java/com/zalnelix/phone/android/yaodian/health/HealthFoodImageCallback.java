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
		imageView.setTag(this);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String s) {
		// A row view bound again since this load began carries a newer callback as tag, or none.
		if (imageView.getTag() != this) {
			return;
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(adapter.health.bitmapOn);
		}
    }
}
