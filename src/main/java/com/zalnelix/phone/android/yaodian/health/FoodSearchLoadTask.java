/*
 * Loads the next page of results for a YangShengSearchFoodResult screen and appends it to the list
 * shown. onPreExecute shows either listContainer for the first page or the loading state for later
 * pages. The background step picks a store query by the screen's type. showResults, on the UI
 * thread, appends the rows, refreshes the adapter and sets the flag that lets the scroll listener
 * load again. The number of rows already held is passed as the offset.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class FoodSearchLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final YangShengSearchFoodResult activity;

    FoodSearchLoadTask(YangShengSearchFoodResult activity) {
        this.activity = activity;
    }

    /**
     * 在后台查询下一页数据
     *
     * @return
     */
    protected ArrayList queryFoods(Void... params) {
        ArrayList temp;
        // data must hold a type string. food queries by first and second names; any other type
        // searches diet by name in diet_search mode.
        String type = (String) activity.data.get("type");
        if (type.equals("food")) {
            String name = (String) activity.data.get("first_name");
            String second_name = (String) activity.data.get("second_name");
            // The offset is the current row count; for example, with 40 rows held the next query
            // is asked from 40.
            temp = activity.store.getFoodList(name, second_name, activity.itemData.size());
        } else {
            String name = (String) activity.data.get("name");
            temp = activity.store.getDietList(name, "diet_search", activity.itemData.size());
        }
        return temp;
    }

    /**
     * @see AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // listContainer is shown only for the first page, and showResults hides it again whatever
        // the outcome.
        if (activity.itemData.size() == 0) {
            activity.listContainer.setVisibility(View.VISIBLE);
        } else
            activity.showLoading();
    }

    /**
     * 显示结果
     */
    protected void showResults(ArrayList result) {
        // Both steps run for every outcome, including an empty or null page.
        activity.showLoadMore();
        activity.setViewVisibility(activity.listContainer, View.GONE);
        // A null or empty page leaves the rows as they are and clears the flag; tabContainer
        // appears only when nothing has loaded yet.
        if (result == null || result.size() == 0) {
            activity.flag = false;
            if (activity.itemData.size() == 0) {
                activity.tabContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activity.tabContainer.setVisibility(View.GONE);
            activity.setViewVisibility(activity.listView, View.VISIBLE);
            activity.itemData.addAll(result);
            // The rows go into the list the adapter reads, so this call is needed for the new rows
            // to be drawn.
            activity.adapter.notifyDataSetChanged();
            if (result != null && result.size() != 0) {// 分页判断
                // A true flag lets FoodSearchScrollListener start another load when the list end
                // is reached.
                activity.flag = true;
            } else {
                activity.flag = false;
            }
        }
    }

    /**
     * @see AsyncTask#doInBackground(Params[])
     */
    @Override
    protected ArrayList doInBackground(Void... params) {
        // Runs off the UI thread. It only reads the activity fields and leaves all view changes to
        // onPostExecute.
        return queryFoods(params);
    }

    /**
     * @see AsyncTask#onPostExecute(Result)
     */
    @Override
    protected void onPostExecute(ArrayList result) {
        showResults(result);
    }

}
