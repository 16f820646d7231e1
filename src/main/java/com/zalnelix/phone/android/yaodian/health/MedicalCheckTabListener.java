/*
 * Reacts to a tab switch on the medical-check screen by restyling the tabs, hiding the bottom bar,
 * and then setting currentType, the search hint and the title for the tab whose key matches. A
 * tab's list is loaded only when its cache is null or empty. The first three tabs load through
 * MedicalCheckLoadTask with a type code, and the fourth loads through MedicalCheckMoreTask. A tab
 * id that matches none of the four keys changes only the styles and the bottom bar.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

/**
 * 体检指标标签切换监听器
 */
class MedicalCheckTabListener implements TabHost.OnTabChangeListener {
    final MedicalCheck medicalCheck;

    MedicalCheckTabListener(MedicalCheck medicalCheck) {
        this.medicalCheck = medicalCheck;
    }

    @Override
    public void onTabChanged(String tabId) {
        // 更新标签样式
        medicalCheck.updateTabStyles(medicalCheck.tabHost, medicalCheck.tabWidget, medicalCheck.tabIcons, medicalCheck.tabIconsSelected);
        // 隐藏底部栏
        if (medicalCheck.bottomBar.getVisibility() == View.VISIBLE) {
            medicalCheck.bottomBar.setVisibility(View.GONE);
        }
        // 数据为空时加载对应标签的数据
        if (tabId.equals(medicalCheck.tabKeys[0])) {
            medicalCheck.currentType = medicalCheck.tabKeys[0];
            medicalCheck.searchInput.setHint("体检项目描述...");
            medicalCheck.titleView.setText(medicalCheck.tabTitles[0]);
            // A list is fetched on its first visit and reused afterwards. A list that is still
            // empty, for example after a load that returned nothing, is requested again on the
            // next visit.
            if (medicalCheck.examItems == null || medicalCheck.examItems.size() == 0) {
                new MedicalCheckLoadTask(medicalCheck).execute("tj");
            }
        } else if (tabId.equals(medicalCheck.tabKeys[1])) {
            medicalCheck.currentType = medicalCheck.tabKeys[1];
            medicalCheck.searchInput.setHint("化验项目描述...");
            medicalCheck.titleView.setText(medicalCheck.tabTitles[1]);
            if (medicalCheck.meanItems == null || medicalCheck.meanItems.size() == 0) {
                new MedicalCheckLoadTask(medicalCheck).execute("hy");
            }
        } else if (tabId.equals(medicalCheck.tabKeys[2])) {
            medicalCheck.currentType = medicalCheck.tabKeys[2];
            medicalCheck.searchInput.setHint("体检意义描述...");
            medicalCheck.titleView.setText(medicalCheck.tabTitles[2]);
            if (medicalCheck.assayItems == null || medicalCheck.assayItems.size() == 0) {
                new MedicalCheckLoadTask(medicalCheck).execute("yy");
            }
        } else if (tabId.equals(medicalCheck.tabKeys[3])) {
            medicalCheck.currentType = medicalCheck.tabKeys[3];
            medicalCheck.searchInput.setHint("体检项目描述...");
            medicalCheck.titleView.setText(medicalCheck.tabTitles[3]);
            if (medicalCheck.compItems == null || medicalCheck.compItems.size() == 0) {
                new MedicalCheckMoreTask(medicalCheck).execute();
            }
        }
    }
}
