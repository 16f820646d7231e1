/*
 * Background task that appends another page of hospitals, queried by the detail item's name, to
 * the host's hospital list. onPreExecute sets hospitalFlag and shows the hospital footer spinner.
 * onPostExecute hides the spinner, adds any non-empty page, refreshes the adapter, and clears
 * hospitalFlag even when nothing came back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 科室：按名称分页加载更多
 * 
 */
public class KsReloadByNameTask extends AsyncTask<Void, Void, ArrayList> {
    final KsIndex host;

    public KsReloadByNameTask(KsIndex instance) {
        this.host = instance;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return reloadByName(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        host.hospitalFlag = true;
        View view = host.hospitalFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showReloadedByName(result);
    }

    protected ArrayList reloadByName(Void... params) {
        // The paging argument is the current hospital count, for example 10 after one page of ten
        // rows.
        return host.manager.queryHospitalsByName((String) host.detailData.get("name"),
                host.hospitalItems.size());
    }

    protected void showReloadedByName(ArrayList result) {
        View view = host.hospitalFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.GONE);

        if (result != null && result.size() != 0) {
            host.hospitalItems.addAll(result);

            host.hospitalAdapter.notifyDataSetChanged();
        }

        host.hospitalFlag = false;
    }
}
