/*
 * Binds product rows for the BuyMedSecond list. SimpleAdapter fills the mapped text fields, then
 * getView strikes through the market price and shows each row's image when the list-picture
 * setting allows it. An empty image URL gets the default bitmap at once. Any other URL shows the
 * error bitmap while an AsyncImageLoader fetches it, and a BuyMedImageCallback tied to the row's
 * ImageView swaps in the result. The bitmaps and the loader live on the BuyMedSecond activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BuyMedAdapter extends SimpleAdapter {
  final BuyMedSecond second;
  
  BuyMedAdapter(BuyMedSecond second, Context context, List<? extends Map<String, ?>> data, int resource,
      String[] from, int[] to) {
    super(context, data, resource, from, to);
    this.second = second;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    @SuppressWarnings("unchecked")
    HashMap<String, Object> item = (HashMap<String, Object>) getItem(position);
    // The parent call reuses convertView and fills the from/to fields first, so the changes below
    // act on a row that is already bound.
    View v = super.getView(position, convertView, parent);
    ImageView artPic = (ImageView) v.findViewById(R.id.artPic);
    TextView listMarket = (TextView) v.findViewById(R.id.listMarket);
    listMarket.setText((CharSequence) item.get("market"));
    listMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    
    artPic.setPadding(10, 0, 18, 0);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(second);
    // The setting is read on every bind, so a change shows as soon as rows are redrawn; by default
    // pictures are shown.
    boolean showPic = preferences.getBoolean("setting_show_list_pic", true);
    if (!showPic) {
      artPic.setVisibility(View.GONE);
    } else {
      artPic.setVisibility(View.VISIBLE);
      String imgUrl = (String) item.get("image");
      
      AppLog.trace(imgUrl);
      if ("".equals(imgUrl)) {
        artPic.setImageBitmap(second.defaultBitmap);
        // A pending load for the row this view showed before must not land here.
        artPic.setTag(null);
      } else {
        // This bitmap stays as a placeholder until the callback fires; the callback's constructor
        // tags artPic, so only this latest load may replace it.
        artPic.setImageBitmap(second.errorBitmap);
        
        second.imageLoader = new AsyncImageLoader();
        second.imageLoader.loadDrawable(imgUrl, new BuyMedImageCallback(this,artPic));
      }
    }
    return v;
  }
}
