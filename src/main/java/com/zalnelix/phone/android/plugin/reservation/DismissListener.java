/*
 * A dialog button listener with an empty onClick body, so pressing the button only lets the dialog
 * close.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {
    final ResAlarmIndex owner;

    DismissListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
