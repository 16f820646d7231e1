/*
 * Loads the detail map for one symptom through detail.drugApi. When the map is non-empty, it swaps
 * the detail screen from its loading view to its content. queryDetails runs on the worker thread
 * and applyResult on the UI thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class SymptomDetailLoader extends AsyncTask {

    final SymptomDetail detail;

    SymptomDetailLoader(SymptomDetail symptomDetail)
    {
        super();
        detail = symptomDetail;
    }

    protected void applyResult(HashMap result)
    {
        super.onPostExecute(result);
        // A null or empty map changes nothing, so the loading view stays visible.
        if (result != null && result.size() != 0)
        {

            // detailData is set first so that bindSections and initButtons, which follow, work on
            // this result.
            detail.detailData = result;
            detail.loadingLayout = (LinearLayout)detail.findViewById(R.id.detail_app_list);
            detail.loadingLayout.setVisibility(View.GONE);
            detail.contentLayout.setVisibility(View.VISIBLE);
            detail.bindSections();
            detail.initButtons();
            AppLog.trace((new StringBuilder(String.valueOf(detail.detailData.isEmpty()))).toString());
        }
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return queryDetails((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        applyResult((HashMap)result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected HashMap queryDetails(Void[] params)
    {
        HashMap result;
        // A missing or empty id returns null without calling the API.
        if (detail.data.get("id") == null || detail.data.get("id").toString().equals(""))
        {
            result = null;
        }
        else
        {
            result = detail.drugApi.loadSymptomDetail(detail.data.get("id").toString(), detail.items.size());
        }
        return result;
    }
}
