/*
 * Opens a multi-choice dialog of seven day entries from the given array resource. It first empties
 * the owner's repeatDays so that WeekConfirmListener can rebuild the text from the ticks.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.AlertDialog;
import android.view.View;

class RepeatDialogClickListener implements View.OnClickListener {
    final ResAlarmIndex owner;
    private final int choicesResId;

    RepeatDialogClickListener(ResAlarmIndex activity, int resId) {
        super();
        owner = activity;
        choicesResId = resId;
    }

    @Override
    public void onClick(View view) {
        owner.repeatDays = "";
        // Every box starts unticked through a fresh boolean[7], which matches weekChecks after the
        // confirm or cancel listener zeroes it.
        WeekCancelListener cancelListener = new WeekCancelListener(this);
        (new AlertDialog.Builder(owner)).setTitle("重复闹钟设置").setMultiChoiceItems(this.choicesResId, new boolean[7], new WeekChoiceListener(this))
                .setPositiveButton("确定", new WeekConfirmListener(this)).setNegativeButton("取消", cancelListener).setOnCancelListener(cancelListener).show();
    }
}
