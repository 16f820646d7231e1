/*
 * Asks the server for a version check off the main thread. When the reply is not null, "0", "-1"
 * or "-2", it passes the reply under key "strResult" as message 0 to apk's handler, which parses
 * it as update JSON.
 */
package com.zalnelix.phone.android.pull.common;

import android.os.Bundle;

/**
 * 检测升级的 Runnable 类
 *
 */
class VersionCheckTask implements Runnable {
    final UpdateApk apk;

    VersionCheckTask(UpdateApk apk) {
        this.apk = apk;
    }

    @Override
    public void run() {
        String strResult = apk.queryutil.versionNameCheck();
        if (strResult != null && !strResult.equals("0") && !strResult.equals("-1") && !strResult.equals("-2")) {
            apk.msg = apk.mHandler.obtainMessage();
            apk.msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("strResult", strResult);
            apk.msg.setData(bundle);
            apk.msg.sendToTarget();
        }
    }
}
