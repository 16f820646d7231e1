/*
 * Click handler for the EvaluateActivity reload button: it starts StartActivity and then finishes
 * the evaluation screen.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.content.Intent;
import android.view.View;

/**
 * 返回
 */
class BackToStartListener implements View.OnClickListener {
    final EvaluateActivity activity;

    BackToStartListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent backToStartIntent = new Intent(activity,StartActivity.class);
        activity.startActivity(backToStartIntent);
        // Finishing after starting StartActivity removes the evaluation screen from the back
        // stack.
        activity.finish();
    }
}
