/*
 * SimpleAdapter for FirstAid's result list that, unless openMode is 1, adds a price line and a
 * thumbnail to each row after the superclass has bound the text fields. The price is shown only
 * for a non-empty "jiage" value, and the thumbnail follows the "setting_show_list_pic" preference,
 * which defaults to true. For a row with a picture name, a URL is built from a string resource
 * with the name URL-encoded, a placeholder icon is shown and an AsyncImageLoader fetches the
 * image. ItemImageCallback tags the ImageView so that only the newest request for a recycled view
 * sets its bitmap.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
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

class FirstAidAdapter extends SimpleAdapter
{

	final FirstAid aid;

    public View getView (int i, View view, ViewGroup viewgroup)
    {
        View view1;
        // In openMode 1 rows are left exactly as the superclass binds them.
        if (aid.openMode == 1)
        {
            view1 = super.getView(i, view, viewgroup);
        } else
        {
            HashMap hashmap = (HashMap)getItem(i);
            view1 = super.getView(i, view, viewgroup);
            ImageView imageview = (ImageView)view1.findViewById(2131230889);
            TextView textview = (TextView)view1.findViewById(2131231022);
            // Recycled views keep the visibility of their previous row, so the price line is
            // hidden first and shown again only for a non-empty price.
            if (textview.getVisibility() == View.VISIBLE)
            {
                textview.setVisibility(View.GONE);
            }
            // The "jiage" value is cast and compared directly, so each row must hold a non-null
            // string under that key; the same holds for "picname" below.
            if (!((String)hashmap.get("jiage")).equals(""))
            {
                textview.setVisibility(View.VISIBLE);
                textview.setText((new StringBuilder("\u53C2\u8003\u4EF7\u683C:\uFFE5")).append((String)hashmap.get("jiage")).toString());
            }
            imageview.setPadding(10, 0, 18, 0);
            if (!PreferenceManager.getDefaultSharedPreferences(aid).getBoolean("setting_show_list_pic", true))
            {
                imageview.setVisibility(View.GONE);
            } else
            {
                imageview.setVisibility(View.VISIBLE);
                if ("".equals((String)hashmap.get("picname")))
                {
                    imageview.setImageBitmap(aid.iconOn);
                    // A pending load for the row this view showed before must not land here.
                    imageview.setTag(null);
                } else
                {
                    String s = aid.getString(2131427805);
                    try
                    {
                        // UTF-8 is a charset every Java platform must support, so the catch branch
                        // is not expected to run; if it did, the unformatted resource string would
                        // be used as the URL.
                        s = MessageFormat.format(s, new Object[] {
                            URLEncoder.encode(((String)hashmap.get("picname")).toString(), "UTF-8")
                        });
                    }
                    catch (UnsupportedEncodingException unsupportedencodingexception)
                    {
                        unsupportedencodingexception.printStackTrace();
                    }
                    // The off icon shows until the callback replaces it with the loaded image or,
                    // when loading yields no bitmap, with the on icon.
                    imageview.setImageBitmap(aid.iconOff);
                    aid.helper = new AsyncImageLoader();
                    aid.helper.loadDrawable(s, new ItemImageCallback(this, imageview));
                    return view1;
                }
            }
        }
        return view1;
    }

    FirstAidAdapter(FirstAid aid, Context context, List list, int i, String as[], int ai[])
    {
    	super(context, list, i, as, ai);
    	this.aid = aid;
    }
}
