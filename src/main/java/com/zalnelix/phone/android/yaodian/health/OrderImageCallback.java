/*
 * Delivers a loaded goods image to the row ImageView it was created for. It registers itself as
 * that view's tag so that a stale result can be told apart.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class OrderImageCallback implements ImageLoadCallback {
    private final ImageView imageView;
    final OrderGoodsAdapter goodsAdapter;

    OrderImageCallback(OrderGoodsAdapter orderGoodsAdapter, ImageView imageView) {
        goodsAdapter = orderGoodsAdapter;
        this.imageView = imageView;
        imageView.setTag(this);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        // A row view bound again since this load began carries a newer callback as tag, or none.
        if (imageView.getTag() != this) {
            return;
        }
        // A failed load with a null bitmap falls back to the order screen's selectedBitmap, the
        // same image shown for rows without a URL.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(goodsAdapter.orderDetail.selectedBitmap);
        }
    }
}
