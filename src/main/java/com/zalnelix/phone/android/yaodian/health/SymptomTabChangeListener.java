/*
 * Keeps Symptom in step with its selected tab: every change restyles the tab widgets, clears
 * hintLayout if shown, then matches the new tag against tabTags 0 to 4 to set currentType, the
 * title and the bottom layout. Tabs 1 to 4 load their first-level data through loadItems only
 * while their list is null or empty, so a return to a filled tab reuses what is there and an empty
 * result is fetched again on the next visit. An unknown tag changes only the styles and the hint.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class SymptomTabChangeListener implements TabHost.OnTabChangeListener {
    final Symptom symptom;

    SymptomTabChangeListener(Symptom symptom) {
        this.symptom = symptom;
    }

    @Override
    public void onTabChanged(String s) {
        symptom.updateTabStyles(symptom.tabHost, symptom.tabWidget, symptom.tabIcons, symptom.tabIconsSelected);
        // A loading view left from another tab is hidden.
        if (symptom.hintLayout.getVisibility() == View.VISIBLE) {
            symptom.hintLayout.setVisibility(View.GONE);
        }
        if (s.equals(symptom.tabTags[0])) {
            symptom.currentType = symptom.tabTags[0];
            symptom.titleText.setText("图表查询");
            // Tab 0 hides the bottom layout and loads nothing.
            symptom.bottomLayout.setVisibility(View.GONE);
            return;
        }
        if (s.equals(symptom.tabTags[1])) {
            symptom.currentType = symptom.tabTags[1];
            symptom.titleText.setText("部位查询");
            symptom.bottomLayout.setVisibility(View.VISIBLE);
            // Each list-based tab passes its own first_ key to loadItems with no extra arguments.
            if (symptom.bodyGroups == null || symptom.bodyGroups.size() == 0) {
                symptom.loadItems("first_part", new String[0]);
            }
            AppLog.trace((new StringBuilder("tab")).append("1").toString());
            return;
        }
        if (s.equals(symptom.tabTags[2])) {
            symptom.currentType = symptom.tabTags[2];
            symptom.titleText.setText("常见症状");
            symptom.bottomLayout.setVisibility(View.VISIBLE);
            if (symptom.commonGroups == null || symptom.commonGroups.size() == 0) {
                symptom.loadItems("first_common", new String[0]);
            }
            return;
        }
        if (s.equals(symptom.tabTags[3])) {
            symptom.currentType = symptom.tabTags[3];
            symptom.titleText.setText("科室查询");
            symptom.bottomLayout.setVisibility(View.VISIBLE);
            if (symptom.deptGroups == null || symptom.deptGroups.size() == 0) {
                symptom.loadItems("first_de", new String[0]);
            }
            return;
        }
        if (s.equals(symptom.tabTags[4])) {
            symptom.currentType = symptom.tabTags[4];
            symptom.titleText.setText("字母查询");
            symptom.bottomLayout.setVisibility(View.VISIBLE);
            if (symptom.pinyinItems == null || symptom.pinyinItems.size() == 0) {
                symptom.loadItems("first_pinyin", new String[0]);
            }
            return;
        }
    }
}
