/*
 * Pages through the "zc" items for MedicalCheck, using the count already in compItems as the next
 * offset, so each run appends the following page. The first run shows the full loading layout;
 * later runs show the list footer instead. Afterwards firstLoad records whether rows came back,
 * and MedicalCheckScrollListener checks it before auto-loading again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class MedicalCheckMoreTask extends AsyncTask<Void, Integer, ArrayList<HashMap<String, String>>> {
    MedicalCheckMoreTask(MedicalCheck medicalcheck) {
        this.owner = medicalcheck;
    }

    final MedicalCheck owner;

    protected ArrayList<HashMap<String, String>> loadMore(Void params[]) {
        // Example: with 20 items already loaded, the query starts at offset 20.
        return owner.dbHelper.queryItems("zc", "exam_comp", owner.compItems.size());
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (owner.compItems.size() == 0) {
            owner.contentLayout.setVisibility(View.VISIBLE);
        } else {
            owner.showLoadingFooter();
        }
        owner.bottomBar.setVisibility(View.GONE);
    }

    protected void showResult(ArrayList<HashMap<String, String>> items) {
        owner.hideLoadingFooter();
        owner.contentLayout.setVisibility(View.GONE);

        // An empty or null page sets firstLoad to false, so reaching the end of the list no longer
        // starts more loads.
        if (items == null || items.size() == 0) {
            owner.bottomBar.setVisibility(View.VISIBLE);
            owner.firstLoad = false;
        } else {
            owner.bottomBar.setVisibility(View.GONE);
            owner.compItems.addAll(items);
            owner.compAdapter.notifyDataSetChanged();
            owner.setViewVisibility(owner.compList, View.VISIBLE);

            if (items == null || items.size() == 0) {
                owner.firstLoad = false;
            } else {
                owner.firstLoad = true;
                AppLog.trace("onPostExecute");
            }
        }
    }

    protected ArrayList<HashMap<String, String>> doInBackground(Void[] params) {
        return loadMore(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        showResult(result);
    }
}
