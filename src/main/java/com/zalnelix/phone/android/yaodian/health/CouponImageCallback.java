/*
 * Handles the coupon picture load on the detail screen. A non-null bitmap is set on the image
 * view, while a null result hides the whole coupon image layout so no empty frame remains. There
 * is no tag check here, because the callback is bound to one fixed view.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

class CouponImageCallback implements ImageLoadCallback {

    final CouponDetail detail;
    private final ImageView imageView;

    CouponImageCallback(CouponDetail detail, ImageView imageView) {
        this.detail = detail;
        this.imageView = imageView;
    }

    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            LinearLayout couponImageLayout = (LinearLayout) detail
                    .findViewById(R.id.coupon_image_layout);
            couponImageLayout.setVisibility(View.GONE);
        }
    }

}
