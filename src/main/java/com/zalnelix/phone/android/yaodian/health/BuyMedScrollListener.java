/*
 * Auto-loads the next BuyMedSecond page when the list is scrolled to its end. This happens only if
 * the "setting_auto_loadmore" preference is on (off by default) and the last page was non-empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class BuyMedScrollListener implements AbsListView.OnScrollListener {
  final BuyMedSecond second;
  
  private final ProgressBar progressBar;
  
  BuyMedScrollListener(BuyMedSecond second, ProgressBar progressBar) {
    this.second = second;
    this.progressBar = progressBar;
  }
  
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
  
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    boolean autoLoad = PreferenceManager.getDefaultSharedPreferences(second).getBoolean(
        "setting_auto_loadmore", false);
    // For example, 5 as the first visible row plus 6 visible rows reaches a total of 11, so a load
    // starts unless the progress bar shows one is running.
    if (autoLoad && second.hasMore && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
      if (progressBar.getVisibility() != View.VISIBLE) {
        new BuyMedLoadTask(second).execute();
      }
    }
  }
}
