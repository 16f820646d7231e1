/*
 * Fetches the next page for a YangShengSearchResult screen in the background and appends it to the
 * list. onPreExecute shows listContainer for the first page, or the loading state for later pages.
 * queryResults picks a store call by the screen's type and type1. showResults, on the UI thread,
 * appends the rows, refreshes the adapter and sets the flag that allows further loads.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class SearchResultLoadTask2 extends AsyncTask<Void, Void, ArrayList> {
    final YangShengSearchResult activity;

    SearchResultLoadTask2(YangShengSearchResult activity) {
        this.activity = activity;
    }

    /**
     * @see AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An empty itemData means this is the first page.
        if (activity.itemData.size() == 0)
            activity.listContainer.setVisibility(View.VISIBLE);
        else
            activity.showLoading();
    }

    /**
     * @see AsyncTask#doInBackground(Params[])
     */
    @Override
    protected ArrayList doInBackground(Void... params) {
        return queryResults(params);
    }

    /**
     * @see AsyncTask#onPostExecute(Result)
     */
    @Override
    protected void onPostExecute(ArrayList result) {
        showResults(result);
    }

    /**
     * 按查询类型取下一页数据，类型未知时返回 null
     *
     * @return
     */
    protected ArrayList queryResults(Void... params) {
        ArrayList temp = null;
        // type must be non-null, or the cast and equals call throw; for search, type1 must be
        // present too.
        if (((String) activity.data.get("type")).equals("search")) {
            // search with type1 diet uses the search mode, and any other type1 uses diet_search.
            if (((String) activity.data.get("type1")).equals("diet")) {
                String name = (String) activity.data.get("name");
                // The offset is the current row count; for example, with 20 rows held the next
                // query is asked from 20.
                temp = activity.store.getDietList(name, "search", activity.itemData.size());
            } else {
                String name = (String) activity.data.get("name");
                temp = activity.store.getDietList(name, "diet_search", activity.itemData.size());
            }
        } else if (((String) activity.data.get("type")).equals("type")) {
            String name = (String) activity.data.get("name");
            // The type kind queries in diet mode by name.
            temp = activity.store.getDietList(name, "diet", activity.itemData.size());
        } else if (((String) activity.data.get("type")).equals("food")) {
            String name = (String) activity.data.get("first_name");
            String second_name = (String) activity.data.get("second_name");
            // food queries by first and second names rather than by name.
            temp = activity.store.getFoodList(name, second_name, activity.itemData.size());
        }
        return temp;
    }

    /**
     * 显示结果
     */
    protected void showResults(ArrayList result) {
        // Both steps run for every outcome, so the loading state and listContainer are always
        // cleared.
        activity.showLoadMore();
        activity.setViewVisibility(activity.listContainer, View.GONE);
        // A null page, from an unknown type or from the store, counts as empty: rows stay, flag
        // is cleared, and tabContainer shows only when nothing has loaded yet.
        if (result == null || result.size() == 0) {
            activity.flag = false;
            if (activity.itemData.size() == 0) {
                activity.tabContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activity.tabContainer.setVisibility(View.GONE);
            activity.setViewVisibility(activity.listView, View.VISIBLE);
            // The rows go into the list the adapter reads, so notifyDataSetChanged must follow for
            // them to be drawn.
            activity.itemData.addAll(result);
            activity.adapter.notifyDataSetChanged();
            if (result != null && result.size() != 0) {// 分页判断
                // A true flag lets SearchResultScrollListener2 start another load when the list
                // end is reached.
                activity.flag = true;
            } else {
                activity.flag = false;
            }
        }
    }
}
