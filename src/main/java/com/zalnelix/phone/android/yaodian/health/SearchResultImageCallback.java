package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * Puts a loaded picture into the row's ImageView.
 */
class SearchResultImageCallback implements ImageLoadCallback {
    final SearchResultAdapter adapter;
    private final ImageView imageView;

    SearchResultImageCallback(SearchResultAdapter adapter, ImageView imageView) {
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
        // A null bitmap is passed on as is; unlike the food callback there is no fallback icon.
        imageView.setImageBitmap(bitmap);

    }

}
