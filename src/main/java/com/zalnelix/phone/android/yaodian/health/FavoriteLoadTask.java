/*
 * Receives a loaded page of favorites for FavoriteList. It hides the loading footer and sets
 * hasMore when the page is non-empty. It appends the rows to items and refreshes the adapter. A
 * toast from a string resource appears when the whole list is still empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.task.FavorLoader;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

class FavoriteLoadTask extends FavorLoader
{
  final FavoriteList favoriteList;

  FavoriteLoadTask(FavoriteList activity, String type)
  {
    super(type);
    this.favoriteList = activity;
  }

  @Override
  public void onResult(ArrayList list)
  {
    this.favoriteList.hideLoadingFooter();

    AppLog.trace(list + ":::" + list.size());
    this.favoriteList.hasMore = ((list != null) && (list.size() > 0));
    this.favoriteList.items.addAll(list);
    this.favoriteList.adapter.notifyDataSetChanged();

    AppLog.trace("null1111111" + this.favoriteList.items.toString());
    if (this.favoriteList.items.size() == 0) {
      Toast.makeText(this.favoriteList, 2131427483, Toast.LENGTH_SHORT).show();
    }
  }
}
