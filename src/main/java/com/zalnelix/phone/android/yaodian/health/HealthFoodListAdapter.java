/*
 * Fills each food row through SimpleAdapter and then sets up its icon. The icon is hidden when
 * setting_show_list_pic is false (default true). An empty imgurl shows bitmapOn. Any other URL
 * shows bitmapOff and starts an AsyncImageLoader load, whose HealthFoodImageCallback tags itself
 * on the ImageView and later sets the loaded bitmap, or bitmapOn if the result is null, but only
 * while it is still the view's tag.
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

class HealthFoodListAdapter extends SimpleAdapter {
    final Health health;

    HealthFoodListAdapter(Health health, Context context, List list, int i, String as[], int ai[]) {
        super(context, list, i, as, ai);
        this.health = health;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        HashMap hashmap = (HashMap)getItem(i);
        // super.getView reuses or inflates the row and fills the mapped fields before the icon is
        // adjusted.
        view = super.getView(i, view, viewgroup);
        ImageView imageview = (ImageView)view.findViewById(R.id.icon);
        // Fixed padding of 10 on the left and 18 on the right is applied on every bind, including
        // recycled views.
        imageview.setPadding(10, 0, 18, 0);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(health);
		Boolean flag = sharedpreferences.getBoolean("setting_show_list_pic", true);
        if (!flag.booleanValue()) {
            imageview.setVisibility(View.GONE);
        } else {
            imageview.setVisibility(View.VISIBLE);
			String s = (String)hashmap.get("imgurl");
            Log.i("Log", s);
            // Only an exactly empty URL counts as having no image.
            if ("".equals(s)) {
                imageview.setImageBitmap(health.bitmapOn);
                // A pending load for the row this view showed before must not land here.
                imageview.setTag(null);
            } else {
                // bitmapOff stays as a placeholder until the callback replaces it.
                imageview.setImageBitmap(health.bitmapOff);
                // A new loader is created for each row and stored in health.viewHelper, replacing
                // the one from the previous row.
                health.viewHelper = new AsyncImageLoader();
                health.viewHelper.loadDrawable(s, new HealthFoodImageCallback(this, imageview));
            }
        }
        return view;
    }
}
