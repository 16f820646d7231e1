/*
 * Tab change handler for the YangSheng screen. It restyles the tabs and hides the empty-state
 * container. It then records the chosen tab in currentCategory and sets the title. It starts the
 * matching category load only while that tab's data is still empty, so switching back to a loaded
 * tab does not reload it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

/**
 * 养生食谱、养生饮食
 */
class YangShengTabChangeListener implements TabHost.OnTabChangeListener {
    final YangSheng activity;

    YangShengTabChangeListener(YangSheng activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.updateTabStyles(this.activity.tabHost, this.activity.tabWidget,
                this.activity.tabIconsNormal, this.activity.tabIconsSelected);

        if (this.activity.tabContainer.getVisibility() == View.VISIBLE)
            this.activity.tabContainer.setVisibility(View.GONE);

        // tabKeys[0] is the recipe tab and tabKeys[1] is the food tab. SearchButtonClickListener4
        // compares currentCategory against these same two keys.
        if (tabId.equals(this.activity.tabKeys[0])) {
            this.activity.currentCategory = this.activity.tabKeys[0];
            this.activity.titleView.setText("养生食谱");

            if (this.activity.searchData == null
                    || this.activity.searchData.size() == 0) {
                new LoadDietCategoriesTask(this.activity).execute(new String[]{
                        "first"});
            }
        } else if (tabId.equals(this.activity.tabKeys[1])) {
            this.activity.currentCategory = this.activity.tabKeys[1];
            this.activity.titleView.setText("养生饮食");
            if ((this.activity.groupData == null)
                    || (this.activity.groupData.size() == 0)) {
                // The progress container is shown here before the task is queued, even though the
                // task's onPreExecute also shows it while groupData is empty.
                this.activity.listContainer.setVisibility(View.VISIBLE); // 加载数据前显示进度条
                new LoadFoodCategoriesTask(this.activity).execute(new String[]{
                        "first"});
            }
        }
    }
}
