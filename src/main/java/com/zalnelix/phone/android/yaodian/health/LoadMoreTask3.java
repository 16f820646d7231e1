/*
 * Fetches a further page of drug rows for MedicalCareList from a remote API and appends them to
 * resultItems. The URL template comes from string resources according to the screen's type; it is
 * filled through MessageFormat with URL-encoded names and extended with a start offset. The
 * response's "list" field is kept as JSON text and parsed by parseResults on the UI thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.ResultValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreTask3 extends AsyncTask<String, Void, String> {
    final MedicalCareList list;

    LoadMoreTask3(MedicalCareList list) {
        this.list = list;
    }

    @Override
    protected String doInBackground(String[] params) {
        return fetchPage(params);
    }

    @Override
    protected void onPostExecute(String listJson) {
        showPage(listJson);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The footer is shown before the request and hidden in showPage whether or not any rows
        // came back.
        this.list.showLoadingFooter();
    }

    protected String fetchPage(String[] params) {
        String result = null;
        // requestUrl starts empty, and only the four types below give it a template. Declaring it
        // as Object lets the String from MessageFormat be stored back into it.
        Object requestUrl = "";

        if ("zysecondno".equals(this.list.type))
            requestUrl = this.list.getString(R.string.api_zy_search_list);
        else if ("xysecondno".equals(this.list.type))
            requestUrl = this.list.getString(R.string.api_xy_search_list);
        else if ("nozy".equals(this.list.type))
            requestUrl = this.list.getString(R.string.api_zy_medical_list);
        else if ("noxy".equals(this.list.type)) {
            requestUrl = this.list.getString(R.string.api_xy_medical_list);
        }
        try {
            // MessageFormat fills {0} and {1} in the template. "nozy"/"noxy" supply firstName and
            // secondName, and the other types supply only secondName, each percent-encoded as
            // UTF-8.
            if (("nozy".equals(this.list.type)) || ("noxy".equals(this.list.type)))
                requestUrl = MessageFormat.format((String) requestUrl, new Object[] {
                        URLEncoder.encode(this.list.firstName, "UTF-8"),
                        URLEncoder.encode(this.list.secondName, "UTF-8")
                });
            else
                requestUrl = MessageFormat.format((String) requestUrl, new Object[] {
                    URLEncoder.encode(this.list.secondName, "UTF-8")
                });
        } catch (UnsupportedEncodingException e) {
            AppLog.printError(e.toString());
        }

        // The offset is the number of rows already shown, so 20 loaded rows give "&start=20" and
        // the next page continues after them.
        String url = (String) requestUrl + "&start=" + this.list.resultItems.size();
        String responseStr = AppManager.getInstance().getString(url, false);

        // A response that ResultValidator rejects, or that equals "noresult" after trimming,
        // returns null, and showPage ignores null.
        if ((ResultValidator.isValid(responseStr, true))
                && (!responseStr.trim().equals("noresult"))) {
            JSONObject responseJson = null;
            try {
                AppLog.trace(responseStr);
                responseJson = new JSONObject(responseStr);
            } catch (JSONException e) {
                AppLog.printError(e.toString());

            }
            // A body that fails to parse also yields null. A parsed body with no "list" key yields
            // "", which showPage ignores too.
            result = responseJson != null ? responseJson.optString("list", "") : null;

            return result;
        } else
            return result;
    }

    protected void showPage(String listJson) {
        super.onPostExecute(listJson);
        if ((listJson != null) && (!listJson.equals(""))) {
            this.list.resultItems.addAll(this.list.parseResults(listJson));
            this.list.listAdapter.notifyDataSetChanged();
        }
        this.list.hideLoadingFooter();
    }
}
