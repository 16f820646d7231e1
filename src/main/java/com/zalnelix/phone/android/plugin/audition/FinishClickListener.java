/*
 * Closes the hearing-test activity when the attached view is clicked.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
    final AuditionTestActivity activity;

    FinishClickListener(AuditionTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
