/*
 * Starts loading the next doctor page during scrolling once the last visible row reaches the end
 * of the list, but only when the "setting_auto_loadmore" preference is on.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class HdfScrollListener implements AbsListView.OnScrollListener {
    final HdfHospitalDetail detail;
    private final ProgressBar mProgressBar;

    HdfScrollListener(HdfHospitalDetail hdfhospitaldetail, ProgressBar progressbar) {
        detail = hdfhospitaldetail;
        mProgressBar = progressbar;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // i + j >= k holds when first visible plus visible count covers the total, e.g. 12 + 8 >=
        // 20; no task starts while the progress bar is visible.
        if (PreferenceManager.getDefaultSharedPreferences(detail).getBoolean("setting_auto_loadmore", false) && i + j >= k && mProgressBar.getVisibility() != View.VISIBLE)
            (new HdfLoadMoreTask(detail)).execute(new Void[0]);
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
