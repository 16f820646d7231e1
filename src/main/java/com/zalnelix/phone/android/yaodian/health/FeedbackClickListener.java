/*
 * On each click, passes the host's activity to com.feedback.b_2.a and does nothing else.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final MainMore host;

    FeedbackClickListener(MainMore instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        com.feedback.b_2.a(host.activity);
    }
}
