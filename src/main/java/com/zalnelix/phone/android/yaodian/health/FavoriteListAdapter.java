/*
 * A SimpleAdapter for FavoriteList that binds rows the standard way, then hides three child views
 * of each row through the activity's setViewVisibility.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

class FavoriteListAdapter extends SimpleAdapter
{
  final FavoriteList favoriteList;

  FavoriteListAdapter(FavoriteList favoriteList, Context context, List data, int resource, String[] from, int[] to)
  {
    super(context, data, resource, from, to);
    this.favoriteList = favoriteList; } 
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    // This runs on every getView call, recycled rows included, so the views stay hidden whatever
    // state a reused row brings.
    this.favoriteList.setViewVisibility(view.findViewById(2131230889), View.GONE);
    this.favoriteList.setViewVisibility(view.findViewById(2131231026), View.GONE);
    this.favoriteList.setViewVisibility(view.findViewById(2131231027), View.GONE);

    return view;
  }
}
