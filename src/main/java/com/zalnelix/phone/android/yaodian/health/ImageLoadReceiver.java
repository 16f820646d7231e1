/*
 * Receives broadcast replies to image requests and shows the decoded picture in the order list.
 * Only requests of type "image" are handled. The bytes are decoded, cached under a key built from
 * the URL, and set on the ImageView that carries the request's tag, if such a view is present in
 * loadingLayout5.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;

import java.lang.ref.SoftReference;

class ImageLoadReceiver extends BroadcastReceiver {
    ImageLoadReceiver(ViewOrderList activity) {
        viewOrderList = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status extra reads as -1, the same value treated below as a failed request.
        int status = intent.getIntExtra("status", -1);
        AppLog.debug("response received. status=" + status);

        Bundle bdReq = intent.getBundleExtra("request");
        String reqType = bdReq.getString("type");

        if ("image".equals(reqType)) {
            String imagetag = bdReq.getString("tag");
            String url = bdReq.getString("url");
            byte[] data = intent.getByteArrayExtra("data");

            if (status == -1 || data == null) {
                return;
            }
            // A null view means no view in the layout carries this tag; the bitmap is still
            // cached.
            ImageView imageView = (ImageView) viewOrderList.loadingLayout5.findViewWithTag(imagetag);
            BitmapCache bitmapCache = AppManager.getInstance().getTertiaryCache();

            // decode bitmap peacefully
            Bitmap bmp = null;
            try {
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError e) {
                Toast.makeText(viewOrderList, viewOrderList.getString(R.string.errmsg_decode_image_oom), Toast.LENGTH_SHORT).show();
            }

            if (bmp == null) {
                return;
            }
            // The key is the URL's hashCode as a decimal string, so the same URL always maps to
            // the same entry; the SoftReference lets the bitmap be reclaimed under memory
            // pressure.
            bitmapCache.put("" + url.hashCode(), new SoftReference<Bitmap>(bmp));

            if (imageView != null) { // visible
                imageView.setImageBitmap(bmp);
            }
        }
    }

    final ViewOrderList viewOrderList;
}
