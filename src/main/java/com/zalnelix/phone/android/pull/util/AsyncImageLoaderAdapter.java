/*
 * A SimpleAdapter whose image column holds URLs. setViewImage asks one AsyncImageLoader, shared by
 * all rows, for the drawable. Otherwise an ImageViewCallback built from this adapter and the view
 * receives the later result.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 图片列为 URL 的 SimpleAdapter：图片异步加载
 */
public class AsyncImageLoaderAdapter extends SimpleAdapter {
	private AsyncImageLoader loader = new AsyncImageLoader();

	public AsyncImageLoaderAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public void setViewImage(ImageView v, String value) {
		Drawable drawable = loader.loadDrawable(value, new ImageViewCallback(this, v));
		// Null means a download was started, so the view keeps its current image for now.
		if (drawable != null) {
			v.setImageDrawable(drawable);
		}
	}
}
