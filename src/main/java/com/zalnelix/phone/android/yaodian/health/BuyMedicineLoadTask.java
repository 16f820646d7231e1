/*
 * Loads the logged-in user's info in the background, showing the progress bar first and hiding it
 * afterward. When the result is a non-empty map, it is stored as orderStatusData and displayed; a
 * null or empty result leaves earlier data as it was.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;

class BuyMedicineLoadTask extends AsyncTask<String, Void, HashMap> {

    final BuyMedicine medicine;

    BuyMedicineLoadTask(BuyMedicine medicine) {
        this.medicine = medicine;
    }

    @Override
    protected HashMap doInBackground(String... params) {
        String userid = LoginPrefs.getString2(medicine, AppConstants.LOGIN_USERID_KEY, "");
        return medicine.cartManager.getUserInfoWithYqx(userid);
    }

    @Override
    protected void onPostExecute(HashMap result) {
        super.onPostExecute(result);
        medicine.progressBar.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            medicine.orderStatusData = result;
            medicine.showOrderStatus(medicine.orderStatusData);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        medicine.progressBar.setVisibility(View.VISIBLE);
    }

}
