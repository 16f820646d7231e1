/*
 * Handles the negative button of the update dialog by clearing the static UpdateApk.instance,
 * which ends the update flow without a download.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.DialogInterface;

/**
 * 用户拒绝升级回调类
 *
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateHandler handler;

    UpdateCancelListener(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        UpdateApk.instance = null;
    }
}
