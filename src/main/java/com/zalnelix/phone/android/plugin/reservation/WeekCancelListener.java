package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class WeekCancelListener implements android.content.DialogInterface.OnClickListener {
    final RepeatDialogClickListener owner;

    WeekCancelListener(RepeatDialogClickListener repeatDialogClickListener) {
        super();
        owner = repeatDialogClickListener;
    }

    /**
     * The repeat dialog emptied repeatDays to rebuild it: cancelling keeps the repeat text shown and
     * drops the ticks.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.repeatDays = owner.owner.repeatView.getText().toString();
        java.util.Arrays.fill(owner.owner.weekChecks, 0);
    }
}
