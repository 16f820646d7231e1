/*
 * Prepares and controls the background notification service. The constructor reads the app id and
 * server base URL from string resources. It writes them, together with the version, service name,
 * default icon and, for an Activity context, the caller's class, into the
 * "pull_client_preferences" store. startService hands the actual start to a ServiceStarter thread.
 * The service is addressed by an action built from this package name plus ".NotificationService",
 * limited to the app's own package.
 */
package com.zalnelix.phone.android.pull.service.yaodian_pad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalnelix.phone.android.pull.common.NotificationSettingsActivity;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;

/**
 * 后台 <code>NotificationService</code> 的管理类
 *
 */
public final class ServiceManager {
    static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);
    Context context;
    private String appId;
    private String callbackActivityPackageName;
    private String callbackActivityClassName;
    private String baseUrl;
    private SharedPreferences sharedPrefs;

    public ServiceManager(Context context) {
        this.context = context;
        // The app id comes from the string resource named Pull_app_id, looked up by name, and is
        // also set on the GlobalUtil singleton.
        appId = context.getString(GlobalUtil.getInstance().getResid(context, "string", "Pull_app_id"));
        GlobalUtil.getInstance().setAppId(appId);
        // Only an Activity context records a callback activity. With any other context both fields
        // stay null, and the matching preference keys are not written.
        if (context instanceof Activity) {
            Log.i(LOGTAG, "Callback Activity...");
            callbackActivityPackageName = ((Activity) context).getPackageName();
            callbackActivityClassName = ((Activity) context).getClass().getName();
        }
        baseUrl = context.getString(GlobalUtil.getInstance().getResid(context, "string", "Pull_server_base_url"));
        Log.i(LOGTAG, "baseUrl=" + baseUrl);

        sharedPrefs = context.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("APP_ID", appId);
        editor.putString("VERSION", GlobalUtil.getInstance().getVersion());
        editor.putString("BASE_URL", baseUrl);
        if (context instanceof Activity) {
            editor.putString("CALLBACK_ACTIVITY_PACKAGE_NAME", callbackActivityPackageName);
            editor.putString("CALLBACK_ACTIVITY_CLASS_NAME", callbackActivityClassName);
        }
        // This is the same action string that startService and stopService build to address the
        // service.
        editor.putString("SERVICE_NAME", this.getClass().getPackage().getName() + ".NotificationService");
        editor.commit();

        // 设置默认的图标资源
        setNotificationIcon(GlobalUtil.getInstance().getResid(context, "drawable", "icon"));
    }

    /**
     * 启动服务
     */
    public void startService() {
        // Starting runs on a new thread because ServiceStarter may fetch server rules over the
        // network before it starts the service.
        new Thread(new ServiceStarter(this)).start();
    }

    /**
     * 停止服务
     */
    public void stopService() {
        // Stopping is immediate and skips the preference and rule checks that starting goes
        // through.
        context.stopService(new Intent(getClass().getPackage().getName() + ".NotificationService").setPackage(context.getPackageName()));
    }

    /**
     * 设置通知栏的图标
     *
     * @param resId
     *            图标的资源 ID
     */
    public void setNotificationIcon(int resId) {
        // The write is committed synchronously. The constructor sets the drawable named icon as
        // the default, so a later call replaces it.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("NOTIFICATION_ICON", resId);
        editor.commit();
    }

    /**
     * 查看通知配置
     * 
     * @param context 
     *            <code>Activity</code>
     */
    public static void viewNotificationSettings(Context context) {
        context.startActivity(new Intent().setClass(context, NotificationSettingsActivity.class));
    }
}
