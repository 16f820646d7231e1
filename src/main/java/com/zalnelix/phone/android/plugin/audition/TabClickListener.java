/*
 * Switches the activity's pager to a fixed page when its tab view is clicked.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    final AuditionTestActivity activity;


    private int tabIndex;


    public TabClickListener(AuditionTestActivity activity, int currentIndex) {
        this.activity = activity;
        this.tabIndex = 0;
        // The index given here replaces the 0 set just above.
        tabIndex = currentIndex;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(tabIndex);
    }

}
