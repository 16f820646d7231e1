/*
 * On a click, logs an event through EventHook with the activity's userId and hotline, records a
 * "DoctorConsultCall" analytics event, and then starts a call to the hotline number.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.pull.common.EventHook;

class ConsultDialClickListener implements View.OnClickListener {
    final DoctorConsult activity;

    ConsultDialClickListener(DoctorConsult activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EventHook.getInstance(activity).sendEventMsg("药品搜索-点击药品分类名称记录", activity.userId, activity.hotline);
        AnalyticsAgent.onEvent(activity, "DoctorConsultCall");
        // ACTION_CALL places the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + activity.hotline));
        activity.startActivity(intent);
    }
}
