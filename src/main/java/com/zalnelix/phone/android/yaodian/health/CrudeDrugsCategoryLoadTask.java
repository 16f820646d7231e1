/*
 * Loads one tab's category list for the CrudeDrugs screen off the UI thread and appends the rows
 * to that tab's list. doInBackground records the query in crudeDrugs.pendingQuery and asks
 * dataManager.fetchNameCounts for rows. onPostExecute then hands the rows to showCategory on the
 * UI thread. showCategory compares pendingQuery with tabTags[0..3] to pick the type, cure,
 * location or spell list and its adapter. Because the query lives on the shared screen object, the
 * last value written there decides where the rows go.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 中药药材分类数据加载异步任务。
 * 
 * @category 中药药材
 */
class CrudeDrugsCategoryLoadTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

    /** 中药药材 */
    final CrudeDrugs crudeDrugs;

    /**
     * 创建一个中药药材分类数据加载异步任务。
     * 
     * @param crudeDrugs
     *            中药药材
     */
    CrudeDrugsCategoryLoadTask(CrudeDrugs crudeDrugs) {
        this.crudeDrugs = crudeDrugs;
    }

    /**
     * 后台加载中药药材数据。
     */
    @Override
    protected synchronized ArrayList<HashMap<String, String>> doInBackground(String... params) {
        // The query is kept on the screen rather than in the task, because showCategory reads this
        // field back on the UI thread to choose the tab.
        crudeDrugs.pendingQuery = params[0];
        // params[0] is the tab tag, and the caller must pass at least one argument or this access
        // throws.
        return crudeDrugs.dataManager.fetchNameCounts(params[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> results) {
        showCategory(results);
    }

    /**
     * 显示中药药材分类数据。
     * 
     * @param results
     *            中药药材
     */
    protected void showCategory(ArrayList<HashMap<String, String>> results) {
        // Hides the loading placeholder before choosing between showing rows and showing the
        // no-result layout.
        crudeDrugs.emptyView.setVisibility(View.GONE);
        // Looks the layout up on each call and stores it on the screen, where CrudeDrugsSearchTask
        // also toggles it.
        crudeDrugs.noResultLayout = (LinearLayout) crudeDrugs.findViewById(R.id.no_result_layout);
        // On a null or empty result, no-result is shown only if the matching tab has nothing
        // loaded yet. For example, a tab already holding 20 rows that gets 0 more keeps its 20
        // rows on screen.
        if (results == null || results.size() == 0) {
            // Both branches map tags the same way: tabTags[0] type, [1] cure, [2] location, [3]
            // spell.
            if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[0])) {
                if (crudeDrugs.typeItems.size() == 0) {
                    crudeDrugs.noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[1])) {
                if (crudeDrugs.cureItems.size() == 0) {
                    crudeDrugs.noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[2])) {
                if (crudeDrugs.locationItems.size() == 0) {
                    crudeDrugs.noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[3])) {
                if (crudeDrugs.spellItems.size() == 0) {
                    crudeDrugs.noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Reached when the matching list already has rows or the query matches none of the
            // four tags, so the no-result layout is hidden.
            crudeDrugs.noResultLayout.setVisibility(View.GONE);

        } else {
            // Rows are appended, not replaced, so each call for the same tab makes its list
            // longer.
            crudeDrugs.noResultLayout.setVisibility(View.GONE);
            if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[0])) {
                crudeDrugs.typeItems.addAll(results);
                crudeDrugs.typeAdapter.notifyDataSetChanged();
                // Only the type tab logs its new size and full contents.
                Log.i("CrudeDrugs", new StringBuilder(String.valueOf(crudeDrugs.typeItems.size())).toString());
                Log.i("CrudeDrugs", crudeDrugs.typeItems.toString());
            } else if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[1])) {
                crudeDrugs.cureItems.addAll(results);
                crudeDrugs.cureAdapter.notifyDataSetChanged();
            } else if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[2])) {
                crudeDrugs.locationItems.addAll(results);
                crudeDrugs.locationAdapter.notifyDataSetChanged();
            } else if (crudeDrugs.pendingQuery.equals(crudeDrugs.tabTags[3])) {
                crudeDrugs.spellItems.addAll(results);
                crudeDrugs.spellAdapter.notifyDataSetChanged();

            }
        }
    }

}
