/*
 * Decides on a background thread whether to start the notification service. It loads the autostart
 * and notification flags from preferences, both defaulting to true. When online, server rules can
 * override them and both flags are saved. The service starts only if the notification flag and
 * GlobalUtil's check both allow it.
 */
package com.zalnelix.phone.android.pull.service.yaodian_pad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.NetworkUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.util.HashMap;

/**
 * <code>ServiceStarter</code> 的 <code>Runnable</code> 类
 *
 */
class ServiceStarter implements Runnable {
    final ServiceManager manager;

    ServiceStarter(ServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SharedPreferences sharedPrefs = manager.context.getSharedPreferences("pull_client_preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        boolean autostart_enabled = sharedPrefs.getBoolean("SETTINGS_AUTOSTART_ENABLED", true);
        boolean notification_enabled = sharedPrefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
        if (NetworkUtil.getNetStatus(manager.context)) {
            QueryUtil queryUtil = QueryUtil.getInstance(manager.context);
            // Each rule is independent. A value of "1" turns its flag off, any other value turns
            // it on, and a missing rule keeps the stored value.
            HashMap<String, String> rule = queryUtil.getRule();
            if (rule.containsKey("关闭开机自启") ) {
                if (rule.get("关闭开机自启").equals("1") ) {
                    autostart_enabled = false;
                } else {
                    autostart_enabled = true;
                }
            }
            if (rule.containsKey("关闭推送服务") ) {
                if (rule.get("关闭推送服务").equals("1") ) {
                    notification_enabled = false;
                } else {
                    notification_enabled = true;
                }
            }
            // Unlike the boot receiver, this writes both flags back whenever the device is online,
            // even when no rule changed them.
            editor.putBoolean("SETTINGS_NOTIFICATION_ENABLED", notification_enabled);
            editor.putBoolean("SETTINGS_AUTOSTART_ENABLED", autostart_enabled);
            editor.commit();
        }
        // The autostart flag does not affect this start; it is only saved here for the boot
        // receiver to read.
        if (notification_enabled && GlobalUtil.getInstance().isNotificationEnabled(manager.context)) {
            Log.i(ServiceManager.LOGTAG, "ServiceManager: startService");
            manager.context.startService(new Intent(manager.getClass().getPackage().getName() + ".NotificationService")
                    .setPackage(manager.context.getPackageName()));
        }
    }
}
