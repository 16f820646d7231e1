/*
 * Checks a comment before submitting it. A user without a stored login id is sent to UserLogin
 * with the submit flagged as pending, and a form with every field empty is rejected with a toast.
 * Otherwise CommentSubmitTask posts the comment.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * 提交评论按钮点击监听器
 */
class CommentSubmitClickListener implements View.OnClickListener {
    final PharmacyComment pharmacyComment;

    CommentSubmitClickListener(PharmacyComment pharmacyComment) {
        this.pharmacyComment = pharmacyComment;
    }

    @Override
    public void onClick(View v) {
        // 检查用户是否登录
        String userId = LoginPrefs.getString2(pharmacyComment, "login_userid", "");
        if (!StringUtil.isNotEmpty(userId, true)) {
            Toast.makeText(pharmacyComment, R.string.comment_error_login, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(pharmacyComment, UserLogin.class);
            // submitPending records that this tap is still unfinished while the login screen,
            // started with request code 1, is open.
            pharmacyComment.startActivityForResult(intent, 1);
            pharmacyComment.submitPending = true;
            return;
        }

        // 检查是否填写了内容
        String impression = pharmacyComment.impressionInput.getText().toString().trim();
        String price = pharmacyComment.priceInput.getText().toString().trim();
        String content = pharmacyComment.contentInput.getText().toString().trim();
        // The form is rejected only when all three trimmed fields are empty; any one filled field,
        // for example a price alone, is enough to submit.
        if (!StringUtil.isNotEmpty(impression) && !StringUtil.isNotEmpty(price) && !StringUtil.isNotEmpty(content)) {
            Toast.makeText(pharmacyComment, R.string.comment_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // 提交评论
        new CommentSubmitTask(pharmacyComment).execute();
    }
}
