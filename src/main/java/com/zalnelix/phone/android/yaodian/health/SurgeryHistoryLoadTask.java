/*
 * Fetches the user's "shoushu" records on a background thread, stores them in the profile's
 * itemsP, then calls fillRecordTableP on the UI thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.data.model.HealthProfileItem;

class SurgeryHistoryLoadTask extends AsyncTask<String, Void, HealthProfileItem[]> {

    final HealthProfile profile;

    SurgeryHistoryLoadTask(HealthProfile HealthProfile) {
        this.profile = HealthProfile;
    }

    @Override
    protected HealthProfileItem[] doInBackground(String... params) {
        return fetchResults(params);
    }

    protected HealthProfileItem[] fetchResults(String... uri) {
        // The parameters are ignored; the query uses only userId and the category key.
        return profile.userSession.queryRecords(profile.userId, "shoushu");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final HealthProfileItem[] result) {
        showResults(result);
    }

    protected void showResults(HealthProfileItem[] result) {
        super.onPostExecute(result);
        // A null result sets itemsP to null with no toast, and fillRecordTableP runs either way.
        if (result != null) {
            profile.itemsP = result;
        } else {
            profile.itemsP = null;
        }
        profile.fillRecordTableP();
    }
}
