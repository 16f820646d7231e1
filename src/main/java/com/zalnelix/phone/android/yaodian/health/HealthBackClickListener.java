/*
 * Back button handler: starts Index and finishes the Health activity, so Health does not stay on
 * the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class HealthBackClickListener implements android.view.View.OnClickListener {
    final Health activity;

    HealthBackClickListener(Health activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, Index.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
