/*
 * Closes the PublicMedicalComment screen when the bound view is clicked, by calling finish on the
 * activity it was given.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class CommentCancelClickListener implements View.OnClickListener {
    final PublicMedicalComment comment;

    CommentCancelClickListener(PublicMedicalComment publicmedicalcomment) {
        this.comment = publicmedicalcomment;
    }

    @Override
    public void onClick(View v) {
        comment.finish();
    }

}
