/*
 * Runs a category search for the CrudeDrugs screen off the UI thread and appends the matches to
 * its load-more list. The category name and type come from pagingParams, which the category click
 * listeners set. The offset is loadMoreItems.size(), so those listeners clear that list to start
 * from the top. onPreExecute shows the moreContainer progress for the first page and the footer
 * loading state after that. showResults resets both, then updates noResultLayout, the list, its
 * footer and autoLoadEnabled.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 中药药材搜索异步任务。
 * 
 * @category 中药药材
 */
class CrudeDrugsSearchTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

    /** 中药药材。 */
    final CrudeDrugs crudeDrugs;

    /**
     * 创建一个中药药材搜索异步任务。
     * 
     * @param crudeDrugs
     *            中药药材。
     */
    CrudeDrugsSearchTask(CrudeDrugs crudeDrugs) {
        this.crudeDrugs = crudeDrugs;
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
        // Searches through secondaryDataManager, while the category lists themselves come from
        // dataManager.
        ArrayList<HashMap<String, String>> results = crudeDrugs.secondaryDataManager.search(
                (String) crudeDrugs.pagingParams.get("name"), (String) crudeDrugs.pagingParams.get("type"),
                crudeDrugs.loadMoreItems.size());
        return results;
    }

    @Override
    protected void onPreExecute() {
        // 调用父类的onPreExecute()
        super.onPreExecute();
        // An empty list means a fresh search, for example right after a category tap.
        if (crudeDrugs.loadMoreItems.size() == 0) {
            AppLog.debug("正在加载");
            crudeDrugs.moreContainer.setVisibility(View.VISIBLE);
        } else {
            crudeDrugs.showLoading();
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
        crudeDrugs.showLoadMoreHint();
        // Indicators are reset first, so they go away whether or not any rows arrived.
        crudeDrugs.moreContainer.setVisibility(View.GONE);

        if (results == null || results.size() == 0) {
            if (crudeDrugs.loadMoreItems.size() == 0) {
                // A later empty page leaves earlier rows on screen; only a search that finds
                // nothing at all shows the no-result layout.
                crudeDrugs.noResultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            crudeDrugs.noResultLayout.setVisibility(View.GONE);
            crudeDrugs.loadMoreItems.addAll(results);
            crudeDrugs.loadMoreAdapter.notifyDataSetChanged();
            // The list and its footer are shown only once rows exist.
            crudeDrugs.setViewVisibility(crudeDrugs.loadMoreList, View.VISIBLE);
            crudeDrugs.footerView.setVisibility(View.VISIBLE);
            if (results == null || results.size() == 0) {
                crudeDrugs.autoLoadEnabled = false;
            } else {
                // Any non-empty page allows another automatic load.
                crudeDrugs.autoLoadEnabled = true;
            }
        }
    }

}
