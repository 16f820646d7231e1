/*
 * Fetches one PhysicalTestDetail record by detail.itemType and detail.itemId in the background
 * while a loading dialog is shown, then hands it to the activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

class PhysicalTestDetailTask extends AsyncTask {

    final PhysicalTestDetail detail;

    PhysicalTestDetailTask(PhysicalTestDetail physicaltestdetail1) {
        detail = physicaltestdetail1;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadDetail((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyDetail((HashMap)obj);
    }

    protected HashMap loadDetail(Void avoid[]) {
        return detail.dataManager.queryDetail(detail.itemType, detail.itemId);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detail.loadingDialog.show();
    }

    protected void applyDetail(HashMap hashmap) {
        super.onPostExecute(hashmap);
        detail.loadingDialog.dismiss();
        // A non-null map is stored in itemData before showDetail and onDetailLoaded run, so both
        // can read it; null reveals the loading_no layout instead.
        if (hashmap != null) {
            detail.itemData = hashmap;
            detail.showDetail();
            detail.onDetailLoaded();
        } else {
            ((LinearLayout)detail.findViewById(R.id.loading_no)).setVisibility(View.VISIBLE);
        }
    }

}
