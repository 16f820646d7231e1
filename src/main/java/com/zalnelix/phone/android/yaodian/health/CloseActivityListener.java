/*
 * Click handler that finishes the HealthSearchResult activity it was built with, closing that
 * screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

// 关闭页面按钮监听
class CloseActivityListener implements View.OnClickListener {
    final HealthSearchResult activity;

    CloseActivityListener(HealthSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
