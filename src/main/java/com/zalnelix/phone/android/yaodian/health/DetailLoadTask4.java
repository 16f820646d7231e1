/*
 * Fetches one drug's detail map in the background for MedicalCareDetail, using its drugId and
 * category, and then shows it. loadingDialog is shown before the query and dismissed after either
 * outcome.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

class DetailLoadTask4 extends AsyncTask<Void, Void, HashMap> {
    final MedicalCareDetail detail;

    DetailLoadTask4(MedicalCareDetail detail) {
        this.detail = detail;
    }

    @Override
    protected HashMap doInBackground(Void[] params) {
        return loadDetail(params);
    }

    @Override
    protected void onPostExecute(HashMap detailMap) {
        showDetail(detailMap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.detail.loadingDialog.show();
    }

    protected HashMap loadDetail(Void[] params) {
        return this.detail.dataHelper.getDetail(this.detail.drugId, this.detail.category);
    }

    protected void showDetail(HashMap detailMap) {
        super.onPostExecute(detailMap);
        // A null map means no detail came back. In that case the content layout is made visible
        // instead of calling showDetail, and detailData keeps its previous value.
        if (detailMap != null) {
            this.detail.detailData = detailMap;
            this.detail.showDetail(this.detail.detailData);
        } else {
            ((LinearLayout) this.detail.findViewById(R.id.resc_detail_content_layout)).setVisibility(View.VISIBLE);
        }
        // The dismissal sits outside the if, so the dialog closes on both branches.
        this.detail.loadingDialog.dismiss();
    }
}
