/*
 * Runs the APK download on a background thread using the URL held by the listener that started it.
 * On any failure it logs the error and removes notification 0.
 */
package com.zalnelix.phone.android.pull.common;

import android.util.Log;

/**
 * 下载apk任务
 *
 */
class ApkDownloadTask implements Runnable {
    final UpdateConfirmListener listener;

    ApkDownloadTask(UpdateConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.handler.apk.downloadApk(listener.url);
        } catch (Exception e) {
            Log.e(UpdateApk.LOGTAG, e.getMessage());
            listener.handler.apk.mNotificationManager.cancel(0);
        }
    }
}
