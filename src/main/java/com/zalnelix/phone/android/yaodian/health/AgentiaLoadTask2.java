/*
 * Loads the next page of drug entries off the UI thread and appends it to the activity's list.
 * doInBackground asks drugDataManager for items that match the "name" and "type" search
 * parameters. onPostExecute hands the page to showList, which updates the list, the empty view and
 * the loadEnabled flag that gates further loads.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

/**
 * 异步加载药品清单任务类。
 */
class AgentiaLoadTask2 extends
        AsyncTask<Void, Integer, ArrayList> {
    AgentiaLoadTask2(Agentia activity) {
        agentia = activity;
    }

    protected ArrayList queryList(Void... params) {
        // The current size of drugItems is the offset, so each run fetches the page after the
        // items already shown; with 20 items held, the query starts at 20.
        return agentia.drugDataManager.loadDrugs((String) agentia.searchParams.get("name"),
                (String) agentia.searchParams.get("type"),
                agentia.drugItems.size());
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return queryList(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showList(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An empty list means this is the first load, so the full progress layout is shown; later
        // pages go through showLoading instead.
        if (agentia.drugItems.size() == 0) {
            // waiting for load
            AppLog.trace("正在加载");
            agentia.progressLayout.setVisibility(View.VISIBLE);
        } else {
            agentia.showLoading();
        }
    }

    protected void showList(ArrayList result) {
        agentia.showLoadMore();

        agentia.setViewVisible(agentia.progressLayout, View.GONE);
        // A null or empty page means there is nothing more to fetch, so further loading is
        // switched off.
        if (result == null || result.size() == 0) {
            agentia.loadEnabled = false;
            if (agentia.drugItems.size() == 0) {
                // no item to show.
                agentia.listContainer.setVisibility(View.VISIBLE);
            }
        } else {
            agentia.listContainer.setVisibility(View.GONE);
            agentia.drugItems.addAll(result);
            agentia.drugAdapter.notifyDataSetChanged();
            agentia.setViewVisible(agentia.drugList, View.VISIBLE);
            
            agentia.footerView.setVisibility(View.VISIBLE);
            if (result == null || result.size() == 0) {
                agentia.loadEnabled = false;
            }else{
                // A page arrived, so loading stays enabled for the next page.
                agentia.loadEnabled = true;
            }
        }
    }

    final Agentia agentia;
}
