package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class WeekCancelListener implements android.content.DialogInterface.OnClickListener {
    final RepeatDialogClickListener owner;

    WeekCancelListener(RepeatDialogClickListener repeatDialogClickListener) {
        super();
        owner = repeatDialogClickListener;
    }

    /**
     * Nothing to undo here. weekChecks and repeatDays are left as they are.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
