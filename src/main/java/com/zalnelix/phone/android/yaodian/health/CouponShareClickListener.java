/*
 * Shares the current coupon. The text is built from the share_coupon_content pattern using the
 * coupon's name and a link formatted from share_coupon_url with its id. The displayed coupon image
 * is turned into bytes, and both go to ShareUtil with the callback created once in the
 * constructor.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zalnelix.phone.android.yaodian.health.util.ShareCallback;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.umeng.api.sns.UMSnsService;

import java.text.MessageFormat;

class CouponShareClickListener implements View.OnClickListener {

    final CouponDetail detail;
    UMSnsService.DataSendCallbackListener shareListener;

    CouponShareClickListener(CouponDetail detail) {
        this.detail = detail;
        this.shareListener = new ShareCallback(detail);
    }

    public void onClick(View v) {
        // The link is formatted first and fills the second argument, {1}, of the content pattern,
        // after the name in {0}.
        String content = MessageFormat.format(detail
                .getString(R.string.share_coupon_content), detail.dataMap
                .get("name"), MessageFormat.format(detail
                .getString(R.string.share_coupon_url), detail.dataMap
                .get("id")));
        ImageView shareView = (ImageView) detail
                .findViewById(R.id.coupon_image_view);
        // Takes whatever drawable the image view holds at click time, so the shared picture
        // depends on the image load having finished.
        Drawable draw = shareView.getDrawable();
        Bitmap image = ShareUtil.drawableToBitmap(draw);
        byte[] imageBytes = ShareUtil.bitmapToBytes(image);
        // the clicked button's id selects the share target
        ShareUtil.share(v.getContext(), v.getId(), content, imageBytes,
                shareListener);
    }

}
