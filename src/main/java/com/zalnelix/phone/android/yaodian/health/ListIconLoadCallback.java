/*
 * Receives the result of an asynchronous list-icon load and sets it on the row's ImageView. When
 * the bitmap is null it uses the search screen's leftIcon instead. The imageUrl argument is not
 * used.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ListIconLoadCallback implements com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback {
    private final ImageView image;
    final MedicalListAdapter adapter;

    ListIconLoadCallback(MedicalListAdapter adapter, ImageView image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageBitmap(adapter.search.leftIcon);
        }
    }
}
