/*
 * Fetches the next page of doctors for the current hospital in the background and appends it to
 * detail.items, showing detail.loadingDialog while it runs. Each run asks the cache manager for
 * entries starting at the current item count, then refreshes detail.footerAdapter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class HdfLoadMoreTask extends AsyncTask {
    final HdfHospitalDetail detail;

    protected Object doInBackground(Object aobj[]) {
        return fetchMore((Void[]) aobj);
    }

    protected void onPostExecute(Object obj) {
        showMore((ArrayList) obj);
    }

    HdfLoadMoreTask(HdfHospitalDetail hdfhospitaldetail) {
        detail = hdfhospitaldetail;
    }

    // The number of items already shown is the offset of the next page
    protected ArrayList fetchMore(Void avoid[]) {
        return detail.cacheManager.getDoctors(detail.hospitalData.get("id").toString(), detail.items.size());
    }

    protected void onPreExecute() {
        super.onPreExecute();
        detail.loadingDialog.show();
    }

    protected void showMore(ArrayList arraylist) {
        super.onPostExecute(arraylist);
        detail.loadingDialog.dismiss();
        // The progress layout is made visible after every load, whatever the result.
        detail.progressLayout.setVisibility(View.VISIBLE);
        if (arraylist != null && arraylist.size() != 0) {
            Log.i("HdfHospitalDetail", "\u66f4\u65b0\u5927\u592b\u6570\u636e");
            detail.items.addAll(arraylist);
            detail.footerAdapter.notifyDataSetChanged();
        }
        // A null result or fewer than 10 items is reported as the end of the list, e.g. 7 new
        // items shows the toast, while exactly 10 shows none, so the next load may return nothing.
        if (arraylist == null || arraylist.size() < 10)
            Toast.makeText(detail, "\u5168\u90E8\u52A0\u8F7D\u5B8C\u6210", Toast.LENGTH_LONG).show();
    }
}
