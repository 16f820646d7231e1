/*
 * Binds symptom result rows through SimpleAdapter and adds a thumbnail per row. The thumbnail is
 * hidden when the setting_show_list_pic preference is off, and otherwise loaded asynchronously
 * from a URL built from the row id. Each load gets a SymptomImageCallback that tags itself on the
 * ImageView, so a reused row view only accepts the image of its latest row.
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

class SymptomListAdapter
  extends SimpleAdapter
{
  final Symptom symptom;
  
  SymptomListAdapter(Symptom symptom, Context context, List params1, int i, String[] strArr, int[] viewIds)
  {
    super(context, params1, i, strArr, viewIds);
    this.symptom = symptom;
  }
  
  /**
   * 根据item内容设置数据
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    HashMap item = (HashMap)getItem(position);
    View view = super.getView(position, convertView, parent);
    ImageView imageView = (ImageView)view.findViewById(R.id.thumb_image);
    imageView.setPadding(10, 0, 18, 0);
    //图片开关
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(symptom);
    // The preference defaults to true and is read on every bind, so a change takes effect as rows
    // are redrawn.
    if (!sp.getBoolean("setting_show_list_pic", true)) {
      imageView.setVisibility(View.GONE);
    }else{
      imageView.setVisibility(View.VISIBLE);
      //图片加载部分
      String imageUrl = symptom.getString(R.string.url_symptom_search_pic)+(String)item.get("id")+".jpg";
      Log.i("Log", imageUrl);
      if ("".equals(imageUrl)) {
        imageView.setImageBitmap(symptom.errorBitmap);
      } else {
        // The placeholder shows until the callback sets the loaded image or errorBitmap.
        imageView.setImageBitmap(symptom.placeholderBitmap);
        // A new loader is created for every bound row and stored on Symptom, replacing the
        // previous one.
        symptom.imageLoader = new AsyncImageLoader();
        symptom.imageLoader.loadDrawable(imageUrl, new SymptomImageCallback(this, imageView));
      }
    }
    return view;
  }
}
