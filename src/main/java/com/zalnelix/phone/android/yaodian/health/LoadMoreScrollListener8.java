/*
 * Starts ListLoadTask2 for MedicalCareList's next page when the user scrolls to the end. This only
 * happens if the setting_auto_loadmore preference is on, firstLoad is set, and loadingProgress is
 * not visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener8 implements AbsListView.OnScrollListener
{
  final MedicalCareList list;

  LoadMoreScrollListener8(MedicalCareList list)
  {
    this.list = list;
  }

  /**
   * With 10 rows visible from index 30 of 40, 30 + 10 reaches 40 and a load may start. A visible
   * loadingProgress is what stops repeated starts while one is running.
   */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Load the next page automatically once the end of the list is reached
    if (PreferenceManager.getDefaultSharedPreferences(this.list).getBoolean("setting_auto_loadmore", false)
        && this.list.firstLoad && (firstVisibleItem + visibleItemCount >= totalItemCount)
        && (this.list.loadingProgress.getVisibility() != View.VISIBLE))
      new ListLoadTask2(this.list).execute(new String[] { this.list.secondaryType });
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
