/*
 * On click, hands the host's activity to ServiceManager.viewNotificationSettings, with no other
 * logic.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.pull.service.yaodian_pad.ServiceManager;

class NotificationSettingsClickListener implements View.OnClickListener {
    final MainMore host;

    NotificationSettingsClickListener(MainMore instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        ServiceManager.viewNotificationSettings(host.activity);
    }
}
