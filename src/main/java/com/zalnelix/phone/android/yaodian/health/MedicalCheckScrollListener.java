/*
 * Starts MedicalCheckMoreTask when the MedicalCheck list is scrolled to its end. This happens only
 * if the "setting_auto_loadmore" preference is on (off by default) and the last page returned
 * rows.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;

class MedicalCheckScrollListener implements OnScrollListener {
    MedicalCheckScrollListener(MedicalCheck checkActivity, ProgressBar progressbar) {
        this.host = checkActivity;
        this.progressBar = progressbar;
    }

    final MedicalCheck host;
    private final ProgressBar progressBar;

    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    public void onScroll(AbsListView absListView, int i, int j, int k) {
        boolean autoLoadOn = PreferenceManager.getDefaultSharedPreferences(host).getBoolean("setting_auto_loadmore", false);
        if (autoLoadOn && host.firstLoad) {
            // i, j and k are the first visible position, the visible count and the total count.
            // For example, 12 + 8 >= 20 means the last row is on screen.
            if (i + j >= k) {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    (new MedicalCheckMoreTask(host)).execute(new Void[0]);
                }
            }
        }
    }
}
