/*
 * Handles the positive button of the update dialog by starting a new thread that runs
 * ApkDownloadTask. That task reads this listener's handler and URL to fetch the APK.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.DialogInterface;

/**
 * 用户同意升级回调类
 *
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateHandler handler;
    final String url;

    UpdateConfirmListener(UpdateHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        new Thread(new ApkDownloadTask(this)).start();
    }
}
