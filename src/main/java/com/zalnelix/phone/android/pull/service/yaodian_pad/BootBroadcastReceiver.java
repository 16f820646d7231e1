/*
 * Decides on boot completion whether to start the notification service. Nothing happens unless
 * notifications are enabled. It starts from the stored autostart setting; when online, a server
 * rule can override that setting and save it. ServiceManager then starts the service if autostart
 * is on.
 */
package com.zalnelix.phone.android.pull.service.yaodian_pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.NetworkUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.util.HashMap;

/**
 * <code>BroadcastReceiver</code> for system reboot.
 *
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    /**
     * This holds the decision for the current broadcast. It is reloaded from preferences on each
     * matching broadcast before use.
     */
    private boolean autostart_enabled = true; // 是否开机自启动
    static final String ACTION = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or disabled notifications, leaves this receiver doing nothing.
        if (intent.getAction().equals(ACTION) && GlobalUtil.getInstance().isNotificationEnabled(context)) {
            SharedPreferences sharedPrefs = context.getSharedPreferences("pull_client_preferences",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            autostart_enabled = sharedPrefs.getBoolean("SETTINGS_AUTOSTART_ENABLED", true);
            if (NetworkUtil.getNetStatus(context)) {
                QueryUtil queryUtil = QueryUtil.getInstance(context);
                HashMap<String, String> rule = queryUtil.getRule();
                // A rule value of "1" turns autostart off and any other value turns it on. The
                // setting is saved only when the rule is present, so an offline boot or one
                // without the rule keeps the stored value.
                if (rule.containsKey("关闭开机自启") ) {
                    if (rule.get("关闭开机自启").equals("1") ) {
                        autostart_enabled = false;
                    } else {
                        autostart_enabled = true;
                    }
                    editor.putBoolean("SETTINGS_AUTOSTART_ENABLED", autostart_enabled);
                    editor.commit();
                }
            }
            if (autostart_enabled) {
                new ServiceManager(context).startService();
            }
        }
    }
}
