/*
 * Fetches the next page of doctors for the DiseaseDetail entry named in data, using the current
 * size of doctors as the offset, and appends any results to that list. isLoading is true from
 * onPreExecute until showDiseases finishes, and the footer's progress bar is shown for the same
 * span.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class LoadDiseasesTask extends AsyncTask<Void, Void, ArrayList> {
    final DiseaseDetail detail;

    public LoadDiseasesTask(final DiseaseDetail detail) {
        this.detail = detail;
    }

    @Override
    protected ArrayList doInBackground(final Void... array) {
        return this.fetchDiseases(array);
    }

    protected ArrayList fetchDiseases(final Void... array) {
        // With 20 doctors already listed, the offset passed is 20.
        return detail.helper.loadDoctors((String) detail.data.get("name"), detail.doctors.size());
    }

    @Override
    protected void onPostExecute(final ArrayList list) {
        this.showDiseases(list);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detail.isLoading = true;
        detail.loadMoreFooter.findViewById(R.id.progress_bar_layout).setVisibility(View.VISIBLE);
    }

    protected void showDiseases(final ArrayList list) {
        detail.loadMoreFooter.findViewById(R.id.progress_bar_layout).setVisibility(View.GONE);
        if (list != null && list.size() != 0) {
            detail.doctors.addAll(list);
            detail.doctorAdapter.notifyDataSetChanged();
        }
        detail.isLoading = false;
    }
}
