/*
 * Keeps one AppContext per Context in a static map and gives each one a background HandlerThread
 * with a Handler on its Looper. Construction registers the instance for getInstance; release
 * undoes that and quits the thread. showToast posts a ToastRunnable to this handler, and the busy
 * flag is only set and cleared by markBusy and markIdle.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.TimeZone;

public class AppContext {
    /**
     * Keyed by the constructor's Context; a second AppContext for the same Context replaces the
     * first in the map.
     */
    static final HashMap instances = new HashMap();
    public static final TimeZone DEFAULT_TIMEZONE = TimeZone.getDefault();
    public static float density = 0.0F;
    private final HandlerThread handlerThread;
    private final Handler handler;
    private boolean busy;
    final Context context;

    public static AppContext getInstance(Context context1) {
        return (AppContext) instances.get(context1);
    }

    public AppContext(Context context1) {
        handlerThread = new HandlerThread("AppHandlerThread");
        busy = false;
        instances.put(context1, this);
        context = context1;
        // Density is static, so only the first construction reads it, and that context must be an
        // Activity or the cast throws.
        if (density == 0.0F) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            density = displaymetrics.density;
        }
        handlerThread.start();
        // The thread is started first because getLooper returns null for a thread that is not yet
        // running.
        handler = new Handler(handlerThread.getLooper());
    }

    public void release() {
        // Removes the context from the map, so getInstance then returns null, and stops the
        // handler thread.
        instances.remove(context);
        handlerThread.quit();
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        while (handler == null)
            ;
        return handler;
    }

    public boolean isBusy() {
        return busy;
    }

    public void markIdle() {
        busy = false;
    }

    public void markBusy() {
        busy = true;
    }

    public void showToast(String s, int i) {
        handler.post(new ToastRunnable(this, s, i));
    }

}
