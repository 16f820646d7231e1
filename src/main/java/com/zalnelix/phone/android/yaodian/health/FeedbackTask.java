/*
 * Works in three steps across the AsyncTask threads. onPreExecute creates or reshows the Feedback
 * activity's shared progressDialog. submitFeedback builds and sends a UTF-8 form POST off the main
 * thread and reduces the outcome to 0 or 1. showResult then dismisses the dialog and either shows
 * a failure toast, or shows a success toast and finishes the activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the feedback form, then closes the feedback screen once the server has taken it.
 */
class FeedbackTask extends AsyncTask<Void, Void, Integer> {
    final Feedback feedback;

    FeedbackTask(final Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    protected Integer doInBackground(final Void... array) {
        return this.submitFeedback(array);
    }

    /**
     * Reads the three inputs again at send time, so the text in the fields when the task runs is
     * what gets posted; the URL and the app name come from string resources.
     */
    protected Integer submitFeedback(final Void... array) {
        final String trim = this.feedback.titleInput.getText().toString().trim();
        final String trim2 = this.feedback.contentInput.getText().toString().trim();
        final String trim3 = this.feedback.contactInput.getText().toString().trim();
        final String string = this.feedback.getString(R.string.a_feedback_url);
        final String appVersion = this.feedback.getAppVersion();
        final HttpPost httpPost = new HttpPost(string);
        final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        list.add(new BasicNameValuePair("name", this.feedback.getString(R.string.a_app_name)));
        // a_id and p_id are sent as fixed literals alongside the user's data.
        list.add(new BasicNameValuePair("a_id", "8"));
        list.add(new BasicNameValuePair("p_id", "0"));
        list.add(new BasicNameValuePair("version", appVersion));
        // os_version is the literal prefix joined to Build.VERSION.SDK; an SDK string of 19, for
        // example, gives Android19.
        list.add(new BasicNameValuePair("os_version", "Android" + Build.VERSION.SDK));
        list.add(new BasicNameValuePair("u_name", trim));
        list.add(new BasicNameValuePair("u_email", trim3));
        list.add(new BasicNameValuePair("opinion", trim2));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            final HttpResponse response = AppManager.getInstance().getHttpClient().execute(httpPost);
            final int status = response.getStatusLine().getStatusCode();
            // Consuming the body releases the connection back to the shared client before the
            // method returns.
            if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
            // Only a 2xx status counts as success: 201 gives 0, while 302 or 500 gives 1.
            return (status >= 200 && status < 300) ? 0 : 1;
        }
        catch (Exception ex) {
            // Any exception while encoding or executing the request, such as a network failure, is
            // logged and reported as 1.
            Log.e("Feedback", "", ex);
            return 1;
        }
    }

    @Override
    protected void onPostExecute(final Integer n) {
        this.showResult(n);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on Feedback, so a later run reuses it instead of creating another.
        if (this.feedback.progressDialog == null) {
            this.feedback.progressDialog = ProgressDialog.show(this.feedback, "", this.feedback.getString(R.string.a_feedback_submiting));
        }
        if (!this.feedback.progressDialog.isShowing()) {
            this.feedback.progressDialog.show();
        }
    }

    protected void showResult(final Integer n) {
        super.onPostExecute(n);
        if (this.feedback.progressDialog != null && this.feedback.progressDialog.isShowing()) {
            this.feedback.progressDialog.dismiss();
        }
        if (n != 0) {
            // Keep the screen open so the entered feedback can be sent again.
            Toast.makeText(this.feedback, R.string.a_feedback_submit_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.feedback, R.string.a_feedback_submit_success, Toast.LENGTH_SHORT).show();
        this.feedback.finish();
    }
}
