/*
 * Binds YangSheng list rows through SimpleAdapter, then handles the row icon itself. Icons are
 * hidden when the show-list-picture setting is off, which is on by default. A row with an empty
 * imgurl shows tabIconOn. Any other row shows tabIconOff until an AsyncImageLoader delivers the
 * picture through a YangShengImageCallback tied to that ImageView.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;

class YangShengSimpleAdapter extends SimpleAdapter {

    final YangSheng yangSheng;

    YangShengSimpleAdapter(YangSheng owner, Context context, List data, int resource, String[] from, int[] to)
    {
        super(context, data, resource, from, to);
        yangSheng = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HashMap item = ((HashMap)this.getItem(position));
        View row = super.getView(position, convertView, parent);
        ImageView icon = ((ImageView)row.findViewById(R.id.savor_brief_icon));
        icon.setPadding(10, 0, 18, 0);
        if (!PreferenceManager.getDefaultSharedPreferences(yangSheng).getBoolean("setting_show_list_pic", true))
        {
            icon.setVisibility(View.GONE);
        }
        else
        {
            icon.setVisibility(View.VISIBLE);
            String imageUrl = ((String)item.get("imgurl"));
            if ("".equals(imageUrl))
            {
                icon.setImageBitmap(yangSheng.tabIconOn);
                // A pending load for the row this view showed before must not land here.
                icon.setTag(null);
            }
            else
            {
                icon.setImageBitmap(yangSheng.tabIconOff);
                // A new loader replaces yangSheng.imageLoader each time a row with a picture is
                // bound.
                yangSheng.imageLoader = new AsyncImageLoader();
                yangSheng.imageLoader.loadDrawable(imageUrl, new YangShengImageCallback(this, icon));
            }
        }

        return row;
    }
}
