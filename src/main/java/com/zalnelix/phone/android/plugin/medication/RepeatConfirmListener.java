/*
 * On 确定 in the repeat dialog, turns the weekChecked flags set by WeekChoiceListener into repeat
 * text and seven per-day booleans. The text is appended to repeatDays, which
 * RepeatDialogClickListener emptied when it opened the dialog. Days are added from Monday to
 * Sunday, and each day except Sunday is followed by a comma. The result is shown in repeatView,
 * and weekChecked is reset to zeros for the next opening.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class RepeatConfirmListener implements android.content.DialogInterface.OnClickListener {

	RepeatConfirmListener(RepeatDialogClickListener repeatDialogClickListener) {
		parent = repeatDialogClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (parent.activity.weekChecked[0] == 1) {
			// Example: Monday and Wednesday ticked build "周一,周三,"; SaveAlarmListener's split(",")
			// drops the empty piece after the trailing comma.
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周一,").toString();
			parent.activity.mondaySelected = true;
		} else {
			parent.activity.mondaySelected = false;
		}
		if (parent.activity.weekChecked[1] == 1) {
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周二,").toString();
			parent.activity.tuesdaySelected = true;
		} else {
			parent.activity.tuesdaySelected = false;
		}
		if (parent.activity.weekChecked[2] == 1) {
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周三,").toString();
			parent.activity.wednesdaySelected = true;
		} else {
			parent.activity.wednesdaySelected = false;
		}
		if (parent.activity.weekChecked[3] == 1) {
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周四,").toString();
			parent.activity.thursdaySelected = true;
		} else {
			parent.activity.thursdaySelected = false;
		}
		if (parent.activity.weekChecked[4] == 1) {
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周五,").toString();
			parent.activity.fridaySelected = true;
		} else {
			parent.activity.fridaySelected = false;
		}
		if (parent.activity.weekChecked[5] == 1) {
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周六,").toString();
			parent.activity.saturdaySelected = true;
		} else {
			parent.activity.saturdaySelected = false;
		}
		if (parent.activity.weekChecked[6] == 1) {
			// Sunday adds no comma, so Friday and Sunday give "周五,周日".
			parent.activity.repeatDays = (new StringBuilder()).append(parent.activity.repeatDays).append("周日").toString();
			parent.activity.sundaySelected = true;
		} else {
			parent.activity.sundaySelected = false;
		}
		if (!parent.activity.mondaySelected && !parent.activity.tuesdaySelected && !parent.activity.wednesdaySelected
				&& !parent.activity.thursdaySelected && !parent.activity.fridaySelected
				&& !parent.activity.saturdaySelected && !parent.activity.sundaySelected) {
			// With no day chosen, the text becomes 无重复, which SaveAlarmListener sets like a one-time alarm.
			parent.activity.repeatDays = "无重复";
		}
		parent.activity.repeatView.setText(parent.activity.repeatDays);
		// The dialog always opens with every box unticked, so leftover 1s here would add days the
		// user never saw ticked.
		for (int i = 0; i < parent.activity.weekChecked.length; i++) {
			parent.activity.weekChecked[i] = 0;
		}
	}

	final RepeatDialogClickListener parent;
}
