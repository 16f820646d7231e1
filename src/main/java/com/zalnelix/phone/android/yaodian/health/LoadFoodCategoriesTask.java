/*
 * Background task for the food tab's two-level category list on the YangSheng screen. With mode
 * "first" it fetches the food tags and appends them to groupData, giving each group a child list
 * that holds one placeholder named with loadingText. With mode "second" and a group index it
 * fetches that group's entries through getDietList and replaces the group's children with them.
 * groupData and groupChildData must stay index-aligned, because position picks both the group name
 * and its child list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 养生饮食--【选择食品（进入该界面时执行）】
 */
class LoadFoodCategoriesTask extends AsyncTask {
    /**
     * mode and position are filled in by loadCategories in the background and used by
     * showCategories afterwards.
     */
    String mode;
    int position;
    final YangSheng activity;

    LoadFoodCategoriesTask(YangSheng yangSheng) {
        this.activity = yangSheng;
    }

    protected void showCategories(ArrayList categories) {
        super.onPostExecute(categories);
        this.activity.listContainer.setVisibility(View.GONE);
        if ((categories == null) || (categories.size() == 0)) {
            // An empty result shows the empty-state container only when no groups are loaded at
            // all, so a failed child load leaves the existing list on screen.
            if (this.activity.groupData.size() == 0)
                this.activity.tabContainer.setVisibility(View.VISIBLE); // 没有数据时显示提示
        } else {
            this.activity.tabContainer.setVisibility(View.GONE);
            if ("first".equals(this.mode)) { // 初始加载一级分类
                this.activity.groupData.addAll(categories);
                // For three groups this adds three child lists of one placeholder each, so every
                // group can be expanded before its real children arrive.
                for (int i = 0; i < categories.size(); ++i) {
                    HashMap placeholder = new HashMap();
                    ArrayList children = new ArrayList();
                    placeholder.put("name", this.activity.loadingText); // 先添加加载中的占位项
                    children.add(placeholder);
                    this.activity.groupChildData.add(children);
                }
                this.activity.groupAdapter.notifyDataSetChanged();
                this.activity.expandableList.setVisibility(View.VISIBLE);
            } else if ("second".equals(this.mode)) { // 选中一级分类时加载其下的二级分类
                ((ArrayList) this.activity.groupChildData.get(this.position)).clear();
                ((ArrayList) this.activity.groupChildData.get(this.position))
                        .addAll(categories);
                // The group's child list is cleared before the new entries are added, so the
                // placeholder row is dropped.
                this.activity.groupAdapter.notifyDataSetChanged();
            }
        }
    }

    protected ArrayList loadCategories(String... params) {
        Object result = null;
        if ((params.length != 0) && (!"".equals(params[0]))) {
            this.mode = params[0];
            if ("first".equals(this.mode))
                result = this.activity.favoritesStore
                        .fetchDietFoodTags("food");
            else if ("second".equals(this.mode)) {
                // params[1] is the group index as a string; for example "2" picks the third entry
                // of groupData. A missing or non-numeric value throws.
                this.position = Integer.parseInt(params[1]); // 一级分类所在位置
                result = this.activity.favoritesStore
                        .getDietList(
                                (String) ((HashMap) this.activity.groupData
                                        .get(this.position)).get("name"), "food", 0);
            }
        }
        return ((ArrayList) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCategories((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCategories((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The progress container is shown only for the initial load, not when a group's children
        // are being refreshed.
        if (this.activity.groupData.size() == 0)
            this.activity.listContainer.setVisibility(View.VISIBLE);
    }
}
