/*
 * Receives image download results for ToCommentItemList. It decodes the bytes, caches the bitmap
 * and shows it in the row whose ImageView carries the request's tag.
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

import java.lang.ref.SoftReference;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;

/**
 * 接收图片下载结果
 *
 */
class ImageReceiver2 extends BroadcastReceiver {
	final ToCommentItemList activity;

	ImageReceiver2(ToCommentItemList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing status reads as -1 and, like absent data, drops the result. Requests whose
		// type isn't "image" are ignored.
		int status = intent.getIntExtra("status", -1);
		AppLog.debug("response received. status=" + status);
		Bundle requestBundle = intent.getBundleExtra("request");
		String type = requestBundle.getString("type");
		if ("image".equals(type)) {
			String tag = requestBundle.getString("tag");
			String url = requestBundle.getString("url");
			byte[] data = intent.getByteArrayExtra("data");
			if (status == -1 || data == null) {
				return;
			}
			
			// The tag is the rec_id that PendingCommentLoadTask sent with the request. No view may
			// carry it, so the view is null-checked below.
			ImageView listItemView = (ImageView) activity.loadingLayout4.findViewWithTag(tag);
			// 图像缓存
			BitmapCache cache = AppManager.getInstance().getTertiaryCache();
			// 把图片转换为Bitmap对象
			Bitmap imgBitmap = null;
			try {
				imgBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (OutOfMemoryError e) {
				// An out-of-memory decode leaves imgBitmap null, so nothing is cached or shown and
				// only a toast appears.
				Toast.makeText(activity, activity.getString(R.string.alert_outofmemory), Toast.LENGTH_SHORT).show();
			}
			// The cache key is the URL's hashCode as a string, the same key that
			// PendingCommentLoadTask checks before requesting a download.
			if (imgBitmap != null) {
				// 把下载的图片的bitmap对象存入cache
				cache.put(url.hashCode() + "", new SoftReference<Bitmap>(imgBitmap));
				// 把对象填充到imageView中
				if (listItemView != null) {
					listItemView.setImageBitmap(imgBitmap);
				}
			}
		} 
	}
	
}
