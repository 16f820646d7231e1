/*
 * Goes back to the Index screen: starts Index, then finishes the HealthSearchResult activity so
 * that it leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

// 返回首页按钮监听
class ReturnToIndexListener implements View.OnClickListener {
    final HealthSearchResult activity;

    ReturnToIndexListener(HealthSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Index.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
