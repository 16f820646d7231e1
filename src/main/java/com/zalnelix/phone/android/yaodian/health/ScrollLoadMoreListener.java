/*
 * Starts the next page of FirstAid results from scrolling alone, only while the
 * "setting_auto_loadmore" preference is on; it defaults to off.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class ScrollLoadMoreListener
    implements AbsListView.OnScrollListener
{

    final FirstAid firstAid;

    public void onScroll (AbsListView abslistview, int i, int j, int k)
    {
        boolean flag = PreferenceManager.getDefaultSharedPreferences(firstAid).getBoolean("setting_auto_loadmore", false);
        if (flag)
        {
            // i + j >= k means the last visible row has reached the end: with first visible 10, 8
            // visible and 18 in total, 10 + 8 = 18 triggers a load. firstRun must be true and the
            // progress bar hidden.
            if (firstAid.firstRun && i + j >= k && bar.getVisibility() != View.VISIBLE)
            {
                (new MedicinalSearchTask(firstAid)).execute(new Void[0]);
                return;
            }
        }
    }

    public void onScrollStateChanged (AbsListView abslistview, int i)
    {
    }

    ScrollLoadMoreListener(FirstAid firstAid, ProgressBar progressbar)
    {
    	super();
    	this.firstAid = firstAid;
        bar = progressbar;
    }
    
    private final ProgressBar bar;
}
