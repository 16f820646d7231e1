/*
 * Binds symptom result rows. The base SimpleAdapter fills the text views, then the row icon is
 * shown or hidden according to the "setting_show_list_pic" preference, which defaults to true.
 * When shown, the icon gets a placeholder bitmap and a background load of the image whose URL is
 * the smallImageBaseURL string plus the row id and ".jpg".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SymptomResultAdapter extends SimpleAdapter {
	final SymptomSearchResult  result;
	
	SymptomResultAdapter(SymptomSearchResult result, Context context, List<? extends Map<String, String>> items, int resource, String[] from, int[] to) {
		super(context, items, resource, from, to);
		this.result = result;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HashMap<String, String>	tempItem	= (HashMap<String, String>) this.getItem(position);
		View	view	= super.getView(position, convertView, parent);
		ImageView	image;
		image	= (ImageView) view.findViewById(R.id.symptom_result_item_icon);
		image.setPadding(10, 0, 18, 0);
	    //获取显示或隐藏图片的偏好设置
		SharedPreferences	preferences	= PreferenceManager.getDefaultSharedPreferences(result);
		boolean				showIcon	= preferences.getBoolean("setting_show_list_pic", true);
	    if (!showIcon){
	    	image.setVisibility(View.GONE);
	    } else {
		    image.setVisibility(View.VISIBLE);  
		    String imageURLstr = result.getString(R.string.smallImageBaseURL);
			// For example, a row with id 42 gives the base URL followed by "42.jpg".
			imageURLstr = imageURLstr + tempItem.get("id") + ".jpg";
	        Log.i("Log",imageURLstr);
	        if( "".equals(imageURLstr) ){
	            image.setImageBitmap(result.firstBitmap);
	        } else {   //网络路径
		        // secondBitmap stays on screen until the loader answers. The callback tags the
		        // view with itself, so a recycled row applies only the result of its latest load.
		        image.setImageBitmap(result.secondBitmap);	  
	        	result.imageCache = new AsyncImageLoader();
		        result.imageCache.loadDrawable(imageURLstr,new SymptomResultImageCallback(this, image));
	        }
	    }
		return	view;
	}
}
