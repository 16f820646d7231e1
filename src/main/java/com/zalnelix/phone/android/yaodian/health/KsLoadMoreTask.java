/*
 * Background task that appends the next page of region doctors to the host's recommendation list.
 * It uses the province key, detail name, region switches and current city and department
 * selections. While it runs, recommendFlag is true, the city/department spinner cannot be clicked
 * and the footer spinner is visible. showMoreResults undoes all three and clears flag1.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 科室：分页加载更多
 * 
 */
public class KsLoadMoreTask extends AsyncTask<Void, Void, ArrayList> {
    final KsIndex host;

    public KsLoadMoreTask(KsIndex instance) {
        this.host = instance;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadMore(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // recommendFlag stays true and the spinner stays unclickable until showMoreResults
        // runs.
        host.recommendFlag = true;

        host.cityDepartmentSpinner.setClickable(false);

        View view = host.recommendFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showMoreResults(result);
    }

    protected ArrayList loadMore(Void... params) {
        // The list's current size is the paging argument, e.g. 30 with thirty rows loaded, so the
        // list should not grow while the task runs.
        return host.manager.loadRegionDoctors(host.provinceKey, (String) host.detailData.get("name"),
                host.nationwide, host.allDistricts, host.recommendItems.size(),
                host.cityItems, host.departmentItems);
    }

    protected void showMoreResults(ArrayList result) {
        View view = host.recommendFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.GONE);

        // A null or empty page leaves the list as it is. The loading flag, the spinner and
        // flag1 are still reset.
        if (result != null && result.size() != 0) {
            host.recommendItems.addAll(result);

            // Notified only after addAll, so the adapter redraws with the new rows in place.
            host.recommendAdapter.notifyDataSetChanged();
        }

        host.recommendFlag = false;
        host.cityDepartmentSpinner.setClickable(true);
        host.flag1 = false;
    }
}
