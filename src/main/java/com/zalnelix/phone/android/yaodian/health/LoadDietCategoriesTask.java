/*
 * Background task that loads the diet tag list for the YangSheng screen. onPreExecute shows
 * listContainer. doInBackground reads the mode from the first parameter and fetches tags from
 * favoritesStore only for "first". onPostExecute hides listContainer again. It shows tabContainer
 * when nothing came back; otherwise it appends the tags to searchData and refreshes childAdapter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 加载养生食谱
 */
class LoadDietCategoriesTask extends AsyncTask {
    /**
     * mode is set on the worker thread in loadCategories and read later in showCategories on the
     * UI thread.
     */
    String mode;
    int position;
    final YangSheng activity;

    LoadDietCategoriesTask(YangSheng yangSheng) {
        activity = yangSheng;
    }

    protected void showCategories(ArrayList categories) {
        super.onPostExecute(categories);

        activity.listContainer.setVisibility(View.GONE);
        if ((categories == null) || (categories.size() == 0)) {
            activity.tabContainer.setVisibility(View.VISIBLE); // 如果结果为空，显示提示
        } else {
            activity.tabContainer.setVisibility(View.GONE);
            if ("first".equals(mode)) {
                this.activity.searchData.addAll(categories);
                this.activity.childAdapter.notifyDataSetChanged();
            }
        }

    }

    protected ArrayList loadCategories(String... params) {
        ArrayList categories = null;
        // An empty parameter list, or an empty first string, leaves the result null, and
        // showCategories then shows the empty-state container.
        if ((params.length != 0) && (!"".equals(params[0]))) {
            mode = params[0];
            if ("first".equals(mode)) {
                categories = activity.favoritesStore.fetchDietFoodTags(
                        "diet");
            }
        }
        return categories;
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
        activity.listContainer.setVisibility(View.VISIBLE);
    }
}
