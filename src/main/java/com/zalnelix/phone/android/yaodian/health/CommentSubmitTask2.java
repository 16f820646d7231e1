/*
 * Sends a filled-in comment in the background and reports the outcome on PublicMedicalComment.
 * onPreExecute shows the publishing dialog, submit passes the activity's stored fields to
 * comment.manager.submitComment off the main thread, and applyResult dismisses the dialog before
 * acting on the result.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

class CommentSubmitTask2 extends AsyncTask {
    final PublicMedicalComment comment;

    CommentSubmitTask2(PublicMedicalComment publicmedicalcomment) {
        this.comment = publicmedicalcomment;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return submit((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyResult((Boolean) obj);
    }

    protected Boolean submit(Void avoid[]) {
        return comment.manager.submitComment(comment.drugId, comment.pageUrl, comment.drugName, comment.userId, comment.commentText, comment.commentTime, comment.score, comment.nickName);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        comment.publishingDialog.show();
    }

    protected void applyResult(Boolean flag) {
        super.onPostExecute(flag);
        comment.publishingDialog.dismiss();
        // On success the activity hands result code 1000 to its caller and closes; on failure it
        // stays open so the user can send again.
        if (flag.booleanValue()) {
            Toast.makeText(comment, "药品评论发表成功", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            comment.setResult(1000);
            comment.finish();
        } else {
            Toast.makeText(comment, "发表失败,请重新发表或稍后再试", Toast.LENGTH_LONG).show();
        }
    }
}
