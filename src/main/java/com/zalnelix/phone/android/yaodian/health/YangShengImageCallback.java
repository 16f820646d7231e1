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
        imageView.setTag(this);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url)
    {
        // A row view bound again since this load began carries a newer callback as tag, or none.
        if (imageView.getTag() != this)
            return;
        imageView.setImageBitmap(bitmap);
    }
}
