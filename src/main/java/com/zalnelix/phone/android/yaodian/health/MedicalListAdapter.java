/*
 * Builds rows of the medicine result list on top of SimpleAdapter's field binding. When loginState
 * is 1 the default row is returned unchanged. Otherwise it also shows a reference price when the
 * item's "jiage" is not empty. If the list-picture setting is on, it sets the row icon: leftIcon
 * when there is no picture name, or rightIcon as a placeholder while an AsyncImageLoader fetches
 * the picture URL.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//药品列表控制
class MedicalListAdapter extends SimpleAdapter {

    final MedicalSearch search;

    MedicalListAdapter(MedicalSearch search, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.search = search;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (search.loginState == 1) {
            view = super.getView(position, convertView, parent);
        } else {
            @SuppressWarnings("unchecked")
            HashMap<String, String> itemdata = (HashMap<String, String>) getItem(position);

            view = super.getView(position, convertView, parent);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView txtJiage = (TextView) view.findViewById(R.id.drug_jiage);

            // Rows are recycled through convertView, so the price view is hidden first and shown
            // again only if this item has a price.
            if (txtJiage.getVisibility() == View.VISIBLE) {
                txtJiage.setVisibility(View.GONE);
            }
            // Each item is expected to carry a "jiage" string; an empty string means no price is
            // shown.
            if (!itemdata.get("jiage").equals("")) {
                txtJiage.setVisibility(View.VISIBLE);
                txtJiage.setText("参考价格:\uffe5" + itemdata.get("jiage"));
            }
            imageView.setPadding(10, 0, 18, 0);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(search);
            // The default is true, so icons are shown until the setting is turned off.
            boolean showIcon = prefs.getBoolean("setting_show_list_pic", true);
            if (!showIcon) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                if ("".equals(itemdata.get("picname"))) {
                    imageView.setImageBitmap(search.leftIcon);
                } else {
                    String sb = search.getString(R.string.imgUrl);
                    try {
                        // The picture name is URL-encoded as UTF-8 and inserted as argument 0 into
                        // the imgUrl string resource. If encoding fails, the pattern is kept
                        // unformatted.
                        sb = MessageFormat.format(sb, URLEncoder.encode(itemdata.get("picname").toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The placeholder stays until ListIconLoadCallback replaces it with the loaded
                    // bitmap or leftIcon.
                    imageView.setImageBitmap(search.rightIcon);
                    // A new loader is created for each row and stored on the search screen,
                    // replacing the previous reference.
                    search.imageLoader = new AsyncImageLoader();
                    search.imageLoader.loadDrawable(sb, new ListIconLoadCallback(this, imageView));
                }
            }
        }

        return view;
    }
}
