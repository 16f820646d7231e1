/*
 * Loads the user's profile through userSession.queryProfile on a background thread and hands it to
 * HealthProfile. contentLayout is made visible before the query and hidden after the result is
 * stored and bindProfileViews has run.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.data.model.HealthProfileItem;

class ProfileLoadTask extends AsyncTask<String, Void, HealthProfileItem[]> {

    final HealthProfile profile;

    ProfileLoadTask(HealthProfile HealthProfile) {
        this.profile = HealthProfile;
    }

    @Override
    protected HealthProfileItem[] doInBackground(String... params) {
        return fetchResults(params);
    }

    protected HealthProfileItem[] fetchResults(String... uri) {
        // The passed parameters are ignored; only the profile's userId is used.
        return profile.userSession.queryProfile(profile.userId);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        profile.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(final HealthProfileItem[] result) {
        showResults(result);
    }

    protected void showResults(HealthProfileItem[] result) {
        super.onPostExecute(result);
        // A null result clears profiles and shows a short toast, yet bindProfileViews still runs,
        // so it must cope with profiles being null.
        if (result != null) {
            profile.profiles = result;
        } else {
            profile.profiles = null;
            Toast.makeText(profile, "没有更多结果", Toast.LENGTH_SHORT).show();
        }
        profile.bindProfileViews();
        profile.contentLayout.setVisibility((View.GONE));
    }
}
