/*
 * Posts the comment form to the server in the background while a progress dialog is shown.
 * collectCommentData fills pharmacyComment.commentData, which is posted to a URL taken from a
 * string resource. A reply of "OK" in any letter case closes PharmacyComment with RESULT_OK and
 * the comment's fields as extras. Any other reply keeps the screen open with an error toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

/**
 * 评论提交任务
 */
class CommentSubmitTask extends AsyncTask<Void, Integer, String> {
    final PharmacyComment pharmacyComment;

    CommentSubmitTask(PharmacyComment pharmacyComment) {
        this.pharmacyComment = pharmacyComment;
    }

    protected String submitComment(Void... params) {
        // Fills commentData first; onSubmitResult later reads the same map to build the result
        // extras.
        pharmacyComment.collectCommentData();

        String url = pharmacyComment.getString(R.string.app_interface_pharmacy_comment);
        return HttpUtil.post(url, pharmacyComment.commentData);
    }

    @Override
    protected String doInBackground(Void... params) {
        return submitComment(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pharmacyComment.progressDialog.setMessage(pharmacyComment.getString(R.string.comment_submitting));
        pharmacyComment.progressDialog.show();
    }

    protected void onSubmitResult(String result) {
        super.onPostExecute(result);
        pharmacyComment.progressDialog.dismiss();
        // Calling equalsIgnoreCase on the literal tolerates a null result, which then counts as a
        // failure.
        if ("OK".equalsIgnoreCase(result)) {
            Toast.makeText(pharmacyComment, R.string.comment_sent, Toast.LENGTH_LONG).show();

            // The extras carry seven of the posted commentData values back as the activity result.
            Intent commentData = new Intent();
            commentData.putExtra("username", (String) pharmacyComment.commentData.get("username"));
            commentData.putExtra("impression", (String) pharmacyComment.commentData.get("impression"));
            commentData.putExtra("price", (String) pharmacyComment.commentData.get("price"));
            commentData.putExtra("content", (String) pharmacyComment.commentData.get("content"));
            commentData.putExtra("env", (String) pharmacyComment.commentData.get("env"));
            commentData.putExtra("service", (String) pharmacyComment.commentData.get("service"));
            commentData.putExtra("total", (String) pharmacyComment.commentData.get("total"));
            pharmacyComment.setResult(Activity.RESULT_OK, commentData);
            pharmacyComment.finish();
        } else {
            Toast.makeText(pharmacyComment, R.string.comment_error_submit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        onSubmitResult(result);
    }
}
