/*
 * Fetches one detail record by detail.itemId in the background, showing the loading dialog before
 * and dismissing it after. Only a non-null map is passed to showDetail, so a failed fetch leaves
 * the screen as it was.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import java.util.HashMap;

class DetailLoadTask extends AsyncTask<Void, Void, HashMap> {

    final ChildFAidDetail detail;

    DetailLoadTask(ChildFAidDetail detail) {
        this.detail = detail;
    }

    @Override
    protected HashMap doInBackground(Void... params) {
        return detail.dataManager.getDetail(detail.itemId);
    }

    @Override
    protected void onPostExecute(HashMap result) {
        super.onPostExecute(result);
        detail.loadingDialog.dismiss();
        if (result != null) {
            detail.showDetail(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detail.loadingDialog.show();
    }

}
