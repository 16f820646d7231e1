/*
 * Collects the comment form of PublicMedicalComment when submit is clicked, checks two required
 * fields, copies the values into fields of the activity and then starts CommentSubmitTask2 to send
 * them. Validation stops at the first empty required field, shows a toast and moves focus there,
 * and nothing is sent in that case. The task reads its arguments from the activity fields, so all
 * of them must be set before execute is called, which the order of steps here keeps.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

class CommentSubmitClickListener2 implements View.OnClickListener {
    final PublicMedicalComment comment;

    CommentSubmitClickListener2(PublicMedicalComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        RatingBar ratebar = (RatingBar) comment.findViewById(R.id.ratingBar);
        // The rating is doubled before the cast, e.g. a rating of 3.5 gives 3.5 * 2 = "7".
        comment.userId = (new StringBuilder(String.valueOf((int) (ratebar.getRating() * 2)))).toString();
        EditText edit = (EditText) comment.findViewById(R.id.edtscorewriter);
        comment.pageUrl = edit.getText().toString();
        // An empty edtscorewriter field aborts the submit; text made of spaces counts as filled
        // because it is not trimmed.
        if ("".equals(comment.pageUrl)) {
            Toast.makeText(comment, "请输入价格", Toast.LENGTH_LONG).show();
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            return;
        }
        edit = (EditText) comment.findViewById(R.id.edtVote);
        comment.commentText = edit.getText().toString();
        edit = (EditText) comment.findViewById(R.id.edtapprovename);
        comment.commentTime = edit.getText().toString();
        edit = (EditText) comment.findViewById(R.id.edtapprovereason);
        comment.nickName = edit.getText().toString();
        // edtapprovereason is the second required field, while edtVote and edtapprovename may be
        // left empty.
        if ("".equals(comment.nickName)) {
            Toast.makeText(comment, "请输入评论内容", Toast.LENGTH_LONG).show();
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            return;
        }
        Log.i("", (new StringBuilder("province_index:")).append(comment.provincePosition).toString());
        Log.i("", (new StringBuilder("city_index:")).append(comment.districtPosition).toString());
        String provience = comment.provinceSpinner.getSelectedItem().toString();
        String city = comment.districtSpinner.getSelectedItem().toString();
        // The selected province and district texts are joined with no separator, e.g. A and B give
        // AB.
        comment.score = (new StringBuilder(String.valueOf(provience))).append(city).toString();
        Log.i("", (new StringBuilder("地区:")).append(comment.score).toString());
        // The stored login_username, or an empty string if none is stored, is the last value set
        // before the task starts.
        comment.drugName = LoginPrefs.getString2(comment, "login_username", "");
        new CommentSubmitTask2(comment).execute(new Void[0]);
    }
}
