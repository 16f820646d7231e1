/*
 * SimpleAdapter for search result rows that adds a picture to each row. It respects the
 * list-picture setting and loads remote images asynchronously.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.ImageLoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HealthResultAdapter extends SimpleAdapter{

	HealthResultAdapter(final HealthSearchResult activity,
			Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		
		super(context, data, resource, from, to);
		this.activity = activity;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row's data is a map of strings with at least an "imgurl" key.
		final HashMap<String, String> item = (HashMap<String, String>) getItem(position);
		View v = super.getView(position, convertView, parent);
		
		ImageView aPic = (ImageView)v.findViewById(R.id.picimg);
		aPic.setPadding(10,0,18,0);//调整列表图片到中间
		// The preference defaults to true, so pictures show until the user turns them off.
		if(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("setting_show_list_pic", true)){//false为无图模式
		aPic.setVisibility(View.VISIBLE);
		
		String imgUrl = item.get("imgurl");
		Log.i("Log", imgUrl);
		// A row without an image URL gets the default bitmap straight away.
		if ("".equals(imgUrl)) {
			aPic.setImageBitmap(activity.defaultBitmap);
			// A pending load for the row this view showed before must not land here.
			aPic.setTag(null);
		} else {
			// The fallback bitmap stays visible until the loader calls back.
			aPic.setImageBitmap(activity.fallbackBitmap);
			// The callback tags the ImageView with itself. That lets a late result for a recycled
			// row be ignored.
			ImageLoadCallback callback = new ResultImageCallback(this,aPic);
			// A new loader is made for every bound row and replaces the one stored on the
			// activity.
			activity.imageLoader = new AsyncImageLoader();
			activity.imageLoader.loadDrawable(imgUrl,callback);
		}
		}else{aPic.setVisibility(View.GONE);}
		return v;
	}

	final HealthSearchResult activity;
	
}
