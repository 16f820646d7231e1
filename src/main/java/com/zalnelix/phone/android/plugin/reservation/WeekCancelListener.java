package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class WeekCancelListener implements android.content.DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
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

    /** The back key or a touch outside the dialog cancels as 取消 does. */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
