/*
 * Reports a cancel to the dialog's AuthListener whenever the login dialog is dismissed, but only
 * if a listener is set.
 */
package com.lanterel.auth.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final LoginDialog dialog;

    DismissListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.listener != null)
            this.dialog.listener.onCancel();
    }
}
