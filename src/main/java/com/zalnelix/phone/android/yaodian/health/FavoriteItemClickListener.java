/*
 * Handles taps on the favorites list. A record row opens its detail through
 * FavoriteList.openDetail. A null footer row, when no load is showing, advances page by 10 and
 * calls loadData.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

class FavoriteItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FavoriteList favoriteList;
  private final ProgressBar progressBar;

  FavoriteItemClickListener(FavoriteList cdl, ProgressBar progressBar)
  {
    this.favoriteList = cdl;
    this.progressBar = progressBar;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Object object = parent.getItemAtPosition(position);
    HashMap record = (HashMap)object;
    if (record != null) {
      this.favoriteList.openDetail(record);
    }
    else if (this.progressBar.getVisibility() != View.VISIBLE)
    {
      // page moves in steps of 10, e.g. from 10 to 20.
      this.favoriteList.page += 10;

      this.favoriteList.loadData();
    }
  }
}
