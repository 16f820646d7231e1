/*
 * Turns the ticked slots of weekChecks into comma-separated repeat text and sets one boolean per
 * weekday on the owner. It then shows the text in repeatView and clears the ticks. It relies on
 * RepeatDialogClickListener having emptied repeatDays before the dialog opened, because each
 * ticked day is appended to whatever text is already there.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class WeekConfirmListener implements android.content.DialogInterface.OnClickListener {
    final RepeatDialogClickListener owner;

    WeekConfirmListener(RepeatDialogClickListener repeatDialogClickListener) {
        super();
        owner = repeatDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Monday to Saturday are each appended with a trailing comma, and Sunday with none. Slots
        // 0, 2 and 6 give 周一,周三,周日; slots 0 and 4 give 周一,周五, whose trailing comma String.split
        // drops in SaveAlarmListener.
        if (owner.owner.weekChecks[0] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周一,").toString();
            owner.owner.mondayChecked = true;
        } else {
            owner.owner.mondayChecked = false;
        }
        if (owner.owner.weekChecks[1] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周二,").toString();
            owner.owner.tuesdayChecked = true;
        } else {
            owner.owner.tuesdayChecked = false;
        }
        if (owner.owner.weekChecks[2] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周三,").toString();
            owner.owner.wednesdayChecked = true;
        } else {
            owner.owner.wednesdayChecked = false;
        }
        if (owner.owner.weekChecks[3] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周四,").toString();
            owner.owner.thursdayChecked = true;
        } else {
            owner.owner.thursdayChecked = false;
        }
        if (owner.owner.weekChecks[4] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周五,").toString();
            owner.owner.fridayChecked = true;
        } else {
            owner.owner.fridayChecked = false;
        }
        if (owner.owner.weekChecks[5] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周六,").toString();
            owner.owner.saturdayChecked = true;
        } else {
            owner.owner.saturdayChecked = false;
        }
        if (owner.owner.weekChecks[6] == 1) {
            owner.owner.repeatDays = (new StringBuilder(String.valueOf(owner.owner.repeatDays))).append("周日").toString();
            owner.owner.sundayChecked = true;
        } else {
            owner.owner.sundayChecked = false;
        }
        // With no day ticked, the text becomes 无重复, which SaveAlarmListener treats as a one-shot
        // alarm.
        if (!owner.owner.mondayChecked && !owner.owner.tuesdayChecked && !owner.owner.wednesdayChecked && !owner.owner.thursdayChecked && !owner.owner.fridayChecked && !owner.owner.saturdayChecked && !owner.owner.sundayChecked) {
            owner.owner.repeatDays = "无重复";
        }
        owner.owner.repeatView.setText(owner.owner.repeatDays);
        // Zeroing the slots matches the unticked boxes of the next dialog, which is built with a
        // fresh boolean[7].
        for (int j = 0; j < owner.owner.weekChecks.length; j++)
            owner.owner.weekChecks[j] = 0;

    }
}
