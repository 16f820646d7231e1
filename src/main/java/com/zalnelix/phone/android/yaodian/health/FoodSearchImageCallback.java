package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * Puts a loaded picture into the row's ImageView.
 */
class FoodSearchImageCallback implements ImageLoadCallback {
    final FoodSearchAdapter adapter;
    private final ImageView imageView;

    FoodSearchImageCallback(FoodSearchAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
        imageView.setTag(this);
    }

    /**
     * @see com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback#onImageLoaded(Bitmap,
     *      String)
     */
    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        // A row view bound again since this load began carries a newer callback as tag, or none.
        if (imageView.getTag() != this) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // A null bitmap falls back to tabIconOn, the same picture used for an empty URL.
            imageView.setImageBitmap(adapter.result.tabIconOn);
        }

    }

}
