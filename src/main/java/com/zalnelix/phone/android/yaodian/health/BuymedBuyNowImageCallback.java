/*
 * Delivers a loaded bitmap to one goods-row image view. The constructor tags the view with this
 * callback, and a result is applied only while the tag is still this callback and the bitmap is
 * non-null.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class BuymedBuyNowImageCallback implements ImageLoadCallback {

    final BuymedBuyNowAdapter adapter;
    private final ImageView imageView;

    BuymedBuyNowImageCallback(BuymedBuyNowAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
        imageView.setTag(this);
    }

    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        // A row view bound again since this load began carries its newer callback as tag.
        if (imageView.getTag() != this) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
