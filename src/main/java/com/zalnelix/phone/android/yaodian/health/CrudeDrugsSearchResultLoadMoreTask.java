/*
 * Fetches the next page of search results off the UI thread and appends it to the result screen.
 * The offset is the number of rows already in result.results, and the name and type come from
 * result.data, so each run continues where the last one stopped. onPreExecute shows the full
 * progress layout for the first page and the list's loading state after that. showResults clears
 * both indicators, then updates results, the error layout and hasMore.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 中药药材搜索结果加载更多异步任务。
 * 
 * @category 中药药材
 */
class CrudeDrugsSearchResultLoadMoreTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

    /** 当前中药药材搜索结果 */
    final CrudeDrugsSearchResult result;

    /**
     * 创建一个中药药材搜索结果加载更多异步任务。
     * 
     * @param result
     *            当前中药药材搜索结果
     */
    CrudeDrugsSearchResultLoadMoreTask(CrudeDrugsSearchResult result) {
        this.result = result;
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
        // For example, with 20 rows already shown, the search is asked for rows starting at offset
        // 20.
        ArrayList<HashMap<String, String>> results = result.cacheHelper.search(
                (String) result.data.get("name"), (String) result.data.get("type"),
                result.results.size());
        return results;
    }

    @Override
    protected void onPreExecute() {
        // 调用父类的onPreExecute()
        super.onPreExecute();
        // With no rows yet the list is empty, so the page-level progress layout is used instead of
        // the list's loading state.
        if (result.results.size() == 0) {
            result.progressLayout.setVisibility(View.VISIBLE);
        } else {
            result.showLoading();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> results) {
        showResults(results);
    }

    /**
     * 显示搜索结果。
     * 
     * @param results
     *            搜索结果。
     */
    protected void showResults(ArrayList<HashMap<String, String>> results) {
        // 设置为加载结束
        result.showLoadingEnd();
        // Both indicators are cleared before the outcome is checked, so neither stays up after an
        // empty or failed load.
        result.setViewVisibility(result.progressLayout, View.GONE);

        // An empty page shows the error layout only when nothing has loaded yet. A page that
        // arrives with no rows clears hasMore, as no further rows remain.
        if (results == null || results.size() == 0) {
            // The scroll listener checks hasMore, so automatic loads stop from this point.
            result.hasMore = false;
            if (result.results.size() == 0) {
                result.errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            result.errorLayout.setVisibility(View.GONE);
            // Rows are appended, not replaced, which also moves the next run's offset forward by
            // this page's size.
            result.results.addAll(results);
            result.adapter.notifyDataSetChanged();
            // The list is shown once any page has rows.
            result.setViewVisibility(result.resultList, View.VISIBLE);

            if (results == null || results.size() == 0) {
                result.hasMore = false;
            } else {
                // Any non-empty page, even a short one, keeps loading enabled; only a run that
                // returns nothing turns it off.
                result.hasMore = true;
            }
        }
    }

}
