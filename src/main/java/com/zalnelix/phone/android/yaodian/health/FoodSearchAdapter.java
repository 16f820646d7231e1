/*
 * Binds food search rows through SimpleAdapter, then manages the logo image of each row. When the
 * show-pictures setting is on (default on), an empty imgurl shows tabIconOn at once. Any other URL
 * shows tabIconOff as a placeholder while a new AsyncImageLoader fetches the picture.
 * FoodSearchImageCallback sets itself as the view's tag, so a recycled row only takes the image
 * from its latest load.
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

class FoodSearchAdapter extends SimpleAdapter {
    final YangShengSearchFoodResult result;

    FoodSearchAdapter(YangShengSearchFoodResult result, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.result = result;
    }

    /**
     * @see android.widget.SimpleAdapter#getView(int,
     *      android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> map = (HashMap) this.getItem(position);
        View rowView = super.getView(position, convertView, parent);
        ImageView iv = (ImageView) rowView.findViewById(R.id.logo);
        // The padding is reapplied on every bind, overriding whatever the layout set.
        iv.setPadding(10, 0, 18, 0);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(result);
        // The preference is read on every bind, so a changed setting applies to the next row
        // drawn.
        boolean isShow = sp.getBoolean("setting_show_list_pic", true);
        if (!isShow) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            String imgUrl = (String) map.get("imgurl");
            Log.i("Log", imgUrl);
            if ("".equals(imgUrl)) {
                iv.setImageBitmap(result.tabIconOn);
                // A pending load for the row this view showed before must not land here.
                iv.setTag(null);
            } else {
                iv.setImageBitmap(result.tabIconOff);
                // A new loader is made per row and stored on the activity, replacing the one held
                // in imageLoader before.
                result.imageLoader = new AsyncImageLoader();
                result.imageLoader.loadDrawable(imgUrl, new FoodSearchImageCallback(this, iv));
            }
        }
        return rowView;
    }

}
