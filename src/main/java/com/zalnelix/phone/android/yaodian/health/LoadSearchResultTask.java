/*
 * Background task that loads one more batch of search results and appends it to
 * activity.resultData. The query comes from activity.searchParams. Its type selects one of three
 * queries: a keyword search, split into diet or food by type1; a diet category listing; or a food
 * listing by first and second category names. The current size of resultData is passed as the
 * offset. Callers therefore clear resultData before a fresh search, and each later run continues
 * from where the list ends.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

/**
 * 加载搜索结果，养生食谱||养生饮食
 */
class LoadSearchResultTask extends AsyncTask {
    final YangSheng activity;

    LoadSearchResultTask(YangSheng yangSheng) {
        activity = yangSheng;
    }

    /**
     * The loading footer is reset before the result is examined, whether or not any rows came
     * back.
     */
    protected void showResults(ArrayList results) {
        activity.showLoadMore();
        activity.setViewVisibility(activity.footerContainer, View.GONE);

        // An empty result shows the empty-state container only while the list is still empty, so
        // running out of rows keeps the existing rows on screen.
        if ((results == null) || (results.size() == 0)) {
            if (activity.resultData.size() == 0) {
                AppLog.trace("result --> "
                        + activity.resultData.toString());
                activity.tabContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activity.tabContainer.setVisibility(View.GONE);
            activity.setViewVisibility(activity.footerList, View.VISIBLE);
            activity.resultData.addAll(results);
            this.activity.resultAdapter.notifyDataSetChanged();
            activity.footerContainerView.setVisibility(View.VISIBLE);
            if ((results == null) || (results.size() == 0))
                activity.firstLoad = false;
            else
                activity.firstLoad = true;
        }
    }

    /**
     * Example: with 20 rows already loaded, every query below is sent with offset 20.
     */
    protected ArrayList loadResults(Void... params) {

        ArrayList results = null;
        // type must be set in searchParams; a type other than "search", "type" or "food" leaves
        // the result null. Within a search, type1 "diet" maps to the "search" list type, and any
        // other type1 maps to "diet_search".
        if (((String) this.activity.searchParams.get("type")).equals("search")) {
            if (((String) this.activity.searchParams.get("type1")).equals("diet"))
                results = this.activity.resultStore
                        .getDietList(
                                (String) this.activity.searchParams.get("name"),
                                "search",
                                this.activity.resultData.size());
            else
                results = this.activity.resultStore
                        .getDietList(
                                (String) this.activity.searchParams.get("name"),
                                "diet_search",
                                this.activity.resultData.size());
        } else if (((String) this.activity.searchParams.get("type"))
                .equals("type")) {
            // Type "type" lists the diet category named by the name entry.
            results = this.activity.resultStore
                    .getDietList(
                            (String) this.activity.searchParams.get("name"),
                            "diet",
                            this.activity.resultData.size());
        } else if (((String) this.activity.searchParams.get("type"))
                .equals("food")) {
            // Type "food" lists entries by the first_name and second_name set when a food category
            // child is clicked.
            results = this.activity.resultStore
                    .getFoodList(
                            (String) this.activity.searchParams.get(
                                    "first_name"),
                            (String) this.activity.searchParams.get(
                                    "second_name"),
                            this.activity.resultData.size());
        }

        return results;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadResults((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A first load shows the full-screen footer container, while later loads show the inline
        // loading indicator instead.
        if (this.activity.resultData.size() == 0)
            activity.footerContainer.setVisibility(View.VISIBLE);
        else
            activity.showLoading();
    }
}
