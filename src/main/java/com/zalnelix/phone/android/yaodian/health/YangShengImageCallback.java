package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

/**
 * Puts the downloaded bitmap on the ImageView captured at request time. The url and adapter are
 * not used.
 */
class YangShengImageCallback implements ImageLoadCallback {

    final YangShengSimpleAdapter adapter;
    private final ImageView imageView;

    YangShengImageCallback(YangShengSimpleAdapter owner, ImageView view)
    {
        adapter = owner;
        imageView = view;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url)
    {
        imageView.setImageBitmap(bitmap);
    }
}
