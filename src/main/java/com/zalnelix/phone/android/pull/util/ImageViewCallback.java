/*
 * Callback that shows a loaded Drawable in one ImageView.
 */
package com.zalnelix.phone.android.pull.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewCallback implements AsyncImageLoader.ImageCallback {
    final AsyncImageLoaderAdapter adapter;
    final ImageView imageView;

    ImageViewCallback(AsyncImageLoaderAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void imageLoaded(Drawable drawable, String imageUrl) {
        // Skips null drawables and those with no positive intrinsic width (a color drawable
        // reports -1, for example), so the view keeps whatever image it already shows.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            imageView.setImageDrawable(drawable);
        }
    }
}
