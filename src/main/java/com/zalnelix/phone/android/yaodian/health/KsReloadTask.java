/*
 * Background task that appends the next page of hospitals for the host's department key, detail
 * name, region switches and chosen province and district items. From onPreExecute until
 * showReloadedGroups, hospitalFlag is true, the district spinner ignores clicks and the footer
 * spinner shows. Afterwards all three are reversed and flag2 is cleared.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 科室：分页加载更多
 * 
 */
public class KsReloadTask extends AsyncTask<Void, Void, ArrayList> {
    final KsIndex host;

    public KsReloadTask(KsIndex instance) {
        this.host = instance;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return reloadGroups(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        host.hospitalFlag = true;

        host.districtSpinner.setClickable(false);

        View view = host.hospitalFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showReloadedGroups(result);
    }

    protected ArrayList reloadGroups(Void... params) {
        // host.hospitalItems.size() is the paging argument, e.g. 40 when forty hospitals are
        // already listed.
        return host.manager.queryHospitals(host.departmentKey, (String) host.detailData.get("name"),
                host.nationwide2, host.allDepartments, host.hospitalItems.size(),
                host.provinceItems, host.districtItems);
    }

    protected void showReloadedGroups(ArrayList result) {
        View view = host.hospitalFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.GONE);

        if (result != null && result.size() != 0) {
            host.hospitalItems.addAll(result);

            // The adapter is refreshed only when rows were actually added.
            host.hospitalAdapter.notifyDataSetChanged();
        }

        // The loading flag, the spinner and flag2 are reset even when the page is
        // empty.
        host.hospitalFlag = false;

        host.districtSpinner.setClickable(true);

        host.flag2 = false;
    }
}
