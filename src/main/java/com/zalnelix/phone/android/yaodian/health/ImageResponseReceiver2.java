/*
 * Receives broadcasts carrying downloaded image bytes and shows them in the matching row icon of
 * the search result list. The request bundle's "tag" is used to find the ImageView with that tag.
 * A status of -1, missing data or bytes that do not decode fall back to leftIcon. A decoded bitmap
 * is shown and stored in appHelper under the same tag.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

/**
 * 图像数据接收完成处理类
 */
class ImageResponseReceiver2 extends BroadcastReceiver {

    final MedicalSearch search;

    ImageResponseReceiver2(MedicalSearch search) {
        this.search = search;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the default when no status extra exists, so a missing status counts as a failure.
        int status = intent.getIntExtra("status", -1);
        Log.i("MedicalSearch", "response received. status=" + status);

        Bundle requestBundle = intent.getBundleExtra("request");
        String tag = requestBundle.getString("tag");
        // This is null when no view in the list currently carries the tag, so every branch checks
        // it before setting an image.
        ImageView targetImageView = (ImageView) search.resultList.findViewWithTag(tag);
        byte[] data = intent.getByteArrayExtra("data");
        if (status == -1 || data == null) {
            if (targetImageView != null) {
                targetImageView.setImageBitmap(search.leftIcon);
            }
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            if (targetImageView != null) {
                targetImageView.setImageBitmap(bitmap);
            }
            search.appHelper.put(tag, bitmap);
        } else if (targetImageView != null) {
            targetImageView.setImageBitmap(search.leftIcon);
        }
    }

}
