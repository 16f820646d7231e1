/*
 * Validates the feedback form on tap. If StringUtil.isNotEmpty rejects both the trimmed title and
 * the trimmed content, or rejects the contact field, it focuses the offending field and shows an
 * error toast. Otherwise it starts FeedbackTask, which reads the same three fields again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class FeedbackSubmitListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackSubmitListener(final Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onClick(final View view) {
        final String trim = feedback.titleInput.getText().toString().trim();
        final String trim2 = feedback.contentInput.getText().toString().trim();
        // Either title or content is enough: an empty title with some content text passes this
        // check.
        if (!StringUtil.isNotEmpty(trim) && !StringUtil.isNotEmpty(trim2)) {
            feedback.titleInput.requestFocus();
            Toast.makeText(feedback, R.string.a_feedback_submit_error1, Toast.LENGTH_SHORT).show();
        }
        else if (!StringUtil.isNotEmpty(feedback.contactInput.getText().toString().trim())) {
            feedback.contactInput.requestFocus();
            Toast.makeText(feedback, R.string.a_feedback_submit_error2, Toast.LENGTH_SHORT).show();
        }
        else {
            new FeedbackTask(feedback).execute(new Void[0]);
        }
    }
}
