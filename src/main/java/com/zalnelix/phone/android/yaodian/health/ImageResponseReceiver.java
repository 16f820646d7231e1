/*
 * Puts a downloaded image into the matching row of FirstAid's list when a download response
 * broadcast arrives, and falls back to iconOn on failure.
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
 * 图片加载完毕后的回调函数BroadcastReceiver，负责将图片放在ImageView里
 */
class ImageResponseReceiver extends BroadcastReceiver {
	
	final FirstAid firstAid;
	
	ImageResponseReceiver(FirstAid firstAid) {
		super();
		this.firstAid = firstAid;
	}

	@Override
	public void onReceive(Context context, Intent response) {
		// A missing status reads as -1 and counts as a failure. The request bundle must be
		// present, since its tag is read without a check.
		int status = response.getIntExtra("status", -1);
		Log.i("FirstAid", "response received. status=" + status);
		Bundle request = response.getBundleExtra("request");
		String id = request.getString("tag");
		// The view is found by tag and may be null once its row is gone; a decoded bitmap is still
		// cached under the tag in that case.
		ImageView imageView = (ImageView)firstAid.listView.findViewWithTag(id);
		byte[] bytes = response.getByteArrayExtra("data");
		if(status == -1 || bytes == null) {
			if(imageView != null) {
				imageView.setImageBitmap(firstAid.iconOn);
			}
		} else {
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if(bitmap != null) {
				if(imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
				firstAid.locationHelper.put(id, bitmap);
			} else if(imageView != null) {
				imageView.setImageBitmap(firstAid.iconOn);
			}
		}
	}
	
}
