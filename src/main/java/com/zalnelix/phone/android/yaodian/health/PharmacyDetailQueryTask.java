/*
 * Fetches a pharmacy's details in the background. The id passed to execute is URL-encoded into a
 * string-resource URL template, and the reply is fetched over HTTP and parsed by Gson into a
 * Pharmacy. On the UI thread a non-null result is stored on PharmacyDetail, reveals the favorite
 * panel and fills the first page. The shared loading dialog is dismissed only once commentTask has
 * finished.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import com.zalnelix.phone.android.yaodian.hd.bean.Pharmacy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

/**
 * 查询药店详细信息任务
 */
class PharmacyDetailQueryTask extends AsyncTask<String, Integer, Pharmacy> {
    final PharmacyDetail pharmacyDetail;

    PharmacyDetailQueryTask(PharmacyDetail pharmacyDetail) {
        this.pharmacyDetail = pharmacyDetail;
    }

    protected Pharmacy queryPharmacy(String... params) {
        if (params == null || params.length == 0) return null;

        String query = pharmacyDetail.getString(R.string.query_pharmacy_detail);
        try {
            query = MessageFormat.format(query, URLEncoder.encode(params[0], "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String result = HttpUtil.get(query.toString());
        // An empty reply or the literal "noresult" yields null, so onPharmacyLoaded leaves the
        // page as it is.
        if (!StringUtil.isNotEmpty(result, true)) return null;
        if (result.trim().equals("noresult")) return null;

        Gson parser = new Gson();
        Pharmacy pharmacy = (Pharmacy) parser.fromJson(result, Pharmacy.class);
        return pharmacy;
    }

    @Override
    protected Pharmacy doInBackground(String... params) {
        return queryPharmacy(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    // 显示药店信息
    protected void onPharmacyLoaded(Pharmacy pharmacy) {

        // 加载药店详细信息
        if (pharmacy != null) {
            // The favorite panel is made visible only in this branch, and the info fills the view
            // at index 0 of pages.
            LinearLayout myFavorite = (LinearLayout) pharmacyDetail.findViewById(R.id.pharmacy_my_favorite);
            myFavorite.setVisibility(View.VISIBLE);
            pharmacyDetail.pharmacy = pharmacy;
            pharmacyDetail.fillPharmacyInfo((View) pharmacyDetail.pages.get(0));
        }

        // Runs even when nothing loaded, so a failed query still lets the dialog close once the
        // comments are done.
        if (pharmacyDetail.commentTask.getStatus() == Status.FINISHED) {
            pharmacyDetail.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(Pharmacy result) {
        onPharmacyLoaded(result);

    }
}
