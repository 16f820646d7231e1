package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener6 implements AbsListView.OnScrollListener{
    private final ProgressBar progressBar;
    final HospitalIndex index;
    LoadMoreScrollListener6(HospitalIndex index,ProgressBar progressBar){
        this.index = index;
        this.progressBar = progressBar;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState){

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // The preference is read on every scroll callback. Auto loading is off unless it has been
        // set, and loads a next page only once a city's hospitals are listed.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(index);
        boolean autoLoadMore = settings.getBoolean("setting_auto_loadmore", false);
        if(autoLoadMore && index.resultItems.size() > 0){
            // Fires once the last row is visible. For example, first 15 + visible 5 >= total 20.
            // The visible progress bar stops a second load from starting while one runs.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }

                new CityHospitalLoadTask(index).execute();
            }
        }
    }
}
