/*
 * Does a paged doctor load filtered by area. It passes the province key, the selected province and
 * city, and the name lists to loadDoctorsByArea, using the current doctors count as the offset,
 * then appends any results.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class LoadMoreDiseasesTask extends AsyncTask<Void, Void, ArrayList> {
    final DiseaseDetail detail;

    public LoadMoreDiseasesTask(final DiseaseDetail detail) {
        this.detail = detail;
    }

    @Override
    protected ArrayList doInBackground(final Void... array) {
        return this.fetchDiseases(array);
    }

    protected ArrayList fetchDiseases(final Void... array) {
        return detail.helper.loadDoctorsByArea(detail.provinceKey, (String) detail.data.get("name"), detail.selectedProvince, detail.selectedCity, detail.doctors.size(), detail.provinceNames, detail.cityNames);
    }

    @Override
    protected void onPostExecute(final ArrayList list) {
        this.showDiseases(list);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detail.isLoading = true;
        // The city spinner stays unclickable while the request runs, so the area cannot change
        // mid-load; showDiseases makes it clickable again.
        detail.citySpinner.setClickable(false);
        detail.loadMoreFooter.findViewById(R.id.progress_bar_layout).setVisibility(View.VISIBLE);
    }

    protected void showDiseases(final ArrayList list) {
        detail.loadMoreFooter.findViewById(R.id.progress_bar_layout).setVisibility(View.GONE);
        if (list != null && list.size() != 0) {
            detail.doctors.addAll(list);
            detail.doctorAdapter.notifyDataSetChanged();
        }
        detail.isLoading = false;
        detail.citySpinner.setClickable(true);
        // filterApplied is reset after every load, whether or not any rows arrived.
        detail.filterApplied = false;
    }
}
