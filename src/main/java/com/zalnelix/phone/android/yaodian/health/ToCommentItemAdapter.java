/*
 * Binds pending-comment rows and fills each icon from a two-level cache. The icon first gets the
 * default plugin drawable and the row's rec_id as its tag. The goods_image URL's hashCode, as a
 * string, is then looked up in the soft-reference BitmapCache. On a miss or a cleared reference,
 * the bytes are read from the app's disk cache, decoded, and stored back in memory.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ToCommentItemAdapter extends SimpleAdapter {
	private final BitmapCache	cache;
	final ToCommentItemList list;
	
	ToCommentItemAdapter(ToCommentItemList list, Context context, List<? extends Map<String, String>> data, int resource, String[] from, int[] to, BitmapCache cache) {
		super(context, data, resource, from, to);
		this.list = list;
		this.cache = cache;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View    row = super.getView(position, convertView, parent);
		ImageView icon = (ImageView)this.list.findViewById3(row, R.id.to_comment_item_icon);
		// Resetting the drawable first keeps a reused row from showing the previous row's image
		// when neither cache holds this URL.
		icon.setImageResource(R.drawable.com_default_ic_plugin);
		
		@SuppressWarnings("unchecked")
		HashMap<String, String>	item = (HashMap<String, String>)getItem(position);
		icon.setTag(item.get("rec_id"));
		boolean	cacheLoaded	=	false;
		String	url	=	item.get("goods_image");
		if (StringUtil.isNotEmpty(url,true)) {
			// Keys are hash codes, so two URLs with the same hashCode share one entry.
			int	urlHashCode	=	url.hashCode();
			if (this.cache.containsKey(urlHashCode + "")) {
				SoftReference<Bitmap>	bitmapSoftRef	=	this.cache.get(urlHashCode + "");
				if (bitmapSoftRef.get() != null) {
					icon.setImageBitmap(bitmapSoftRef.get());
					cacheLoaded	=	true;
				}
			}
			if (!cacheLoaded) {
				byte[]	bitmapData	=	AppManager.getInstance().getDiskCache().readBytes(urlHashCode, 0L);
				if (bitmapData != null) {
					Bitmap	bitmap	=	null;
					try {
						// A decode that runs out of memory is logged and leaves the default icon
						// in place.
						bitmap	=	BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
					} catch (OutOfMemoryError e) {
						AppLog.errorCause("解析图片失败", e);
					}
					if (bitmap != null) {
						this.cache.put(urlHashCode + "", new SoftReference<Bitmap>(bitmap));
						icon.setImageBitmap(bitmap);
					}
				}
			}
		}
		return  row;
	}
}
