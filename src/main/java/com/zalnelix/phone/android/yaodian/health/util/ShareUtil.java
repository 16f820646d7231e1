/*
 * Groups static helpers. share either opens UpdateStatus4KaixinActivity for two button ids or
 * hands the text and picture to UMSnsService. drawableToBitmap and bitmapToBytes can be chained to
 * produce the PNG bytes that share takes as its picture.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.umeng.api.sns.UMSnsService;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享、图片转换、渠道配置（功能开关）和按数量选背景
 */
public class ShareUtil {
	private static final String TAG = "ShareUtil";

	/**
	 * 把文字和图片交给分享服务，结果通过 callback 返回；人人（RENR）按钮打开开心网分享编辑界面
	 */
	public static void share(Context context, int viewId, String text, byte[] picture,
			UMSnsService.DataSendCallbackListener callback) {
		// For these two ids the callback is never called; the status text and the picture bytes
		// travel as Intent extras instead.
		if (viewId == R.id.share_renren || viewId == R.id.share_weibo_renren) {
			Intent intent = new Intent(context, UpdateStatus4KaixinActivity.class);
			intent.putExtra("status", text);
			intent.putExtra("picture", picture);
			context.startActivity(intent);
			return;
		}
		UMSnsService.share(context, text, picture, callback);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size, such as a ColorDrawable, report -1, so the size is
		// raised to 1 to keep createBitmap from rejecting it.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 渠道配置（功能名 → "0" 或 "1"）转为 HashMap；无法解析时为空表
	 */
	public static HashMap parse(String json) {
		HashMap map = new HashMap();
		try {
			JSONObject object = new JSONObject(json);
			Iterator keys = object.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, object.getString(key));
			}
		} catch (JSONException e) {
			Log.e(TAG, "渠道配置无法解析：" + json, e);
		}
		return map;
	}

	/**
	 * 功能开关：渠道配置把 label 设为 "0" 时关闭；没有配置或没有这一项时打开。配置本身就是按 channel 取得的。
	 */
	public static boolean isEnabled(HashMap extras, String label, String channel) {
		// Example: {"share":"0"} turns share off, while {"share":"1"}, a missing key or a null map
		// turns it on.
		return extras == null || !"0".equals(extras.get(label));
	}

	/**
	 * 按标签（按钮）数量选背景图
	 */
	public static int getTabBackground(int count) {
		// Any count without its own drawable, including 1 and 3, falls back to bg_widget.
		switch (count) {
		case 2:
			return R.drawable.bg_widget2;
		case 4:
			return R.drawable.bg_widget4;
		case 5:
			return R.drawable.bg_widget5;
		default:
			return R.drawable.bg_widget;
		}
	}
}
