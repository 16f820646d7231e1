/*
 * On a tab change, restyles the tabs, sets currentCategory and the search hint for the chosen tab.
 * When that tab's cached list is null or empty, it shows container and starts the tab's load task;
 * otherwise it hides contentContainer. A tab id that matches no key only restyles the tabs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class TabChangeListener4 implements TabHost.OnTabChangeListener{
    final HospitalIndex index;
    TabChangeListener4(HospitalIndex index) {
        this.index = index;
    }
    @Override
    public void onTabChanged(String tabId) {

        index.updateTabStyles(index.tabHost, index.tabWidget, index.tabIconsNormal, index.tabIconsSelected);
        
        if(tabId.equals(index.tabKeys[0])) { // 疾病
            index.currentCategory = index.tabKeys[0];
            index.searchInput.setHint("疾病名称、描述、科室名称...");

            if (index.hospitalGroups == null || index.hospitalGroups.size() == 0) {
            	index.container.setVisibility(View.VISIBLE);
                new DiseaseIndexLoadTask(index).execute("first");
            } else {
            	index.contentContainer.setVisibility(View.GONE);
            }
            // Only the disease tab hides the footer, whether or not it starts a load.
            index.hideFooter();
            
        } else if(tabId.equals(index.tabKeys[1])) { // 医院
            index.currentCategory = index.tabKeys[1];
            index.searchInput.setHint("医院名称、地址、等级...");
            // For the hospital tab the check is on diseaseGroups, and loading starts at the
            // "province" level.
            if (index.diseaseGroups == null || index.diseaseGroups.size() == 0) {
            	index.container.setVisibility(View.VISIBLE);
                new RegionLoadTask(index).execute("province");
            } else {
            	index.contentContainer.setVisibility(View.GONE);
            }

        } else if(tabId.equals(index.tabKeys[2])) { // 科室
            index.currentCategory = index.tabKeys[2];
            index.searchInput.setHint("科室名称、描述、疾病名称...");
         
            if (index.departmentGroups == null || index.departmentGroups.size() == 0) {
            	index.container.setVisibility(View.VISIBLE);
                new DiseaseGroupLoadTask(index).execute("first");
            } else {
            	index.contentContainer.setVisibility(View.GONE);
            }
        }
    }
}
