/*
 * Records each tick or untick in the repeat dialog into activity.weekChecked as 1 or 0, using the
 * item position as the array index. RepeatConfirmListener reads the same indexes when 确定 is
 * pressed, treating index 0 as Monday and index 6 as Sunday.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class WeekChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

	WeekChoiceListener(RepeatDialogClickListener repeatDialogClickListener) {
		parent = repeatDialogClickListener;
	}

	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Each case writes only its own slot and breaks in both branches, so no case falls
		// through; positions outside 0 to 6 match no case and change nothing.
		switch (which) {
		case 0:
			if (isChecked) {
				parent.activity.weekChecked[0] = 1;
				break;
			} else {
				parent.activity.weekChecked[0] = 0;
				break;
			}
		case 1:
			if (isChecked) {
				parent.activity.weekChecked[1] = 1;
				break;
			} else {
				parent.activity.weekChecked[1] = 0;
				break;
			}
		case 2:
			if (isChecked) {
				parent.activity.weekChecked[2] = 1;
				break;
			} else {
				parent.activity.weekChecked[2] = 0;
				break;
			}
		case 3:
			if (isChecked) {
				parent.activity.weekChecked[3] = 1;
				break;
			} else {
				parent.activity.weekChecked[3] = 0;
				break;
			}
		case 4:
			if (isChecked) {
				parent.activity.weekChecked[4] = 1;
				break;
			} else {
				parent.activity.weekChecked[4] = 0;
				break;
			}
		case 5:
			if (isChecked) {
				parent.activity.weekChecked[5] = 1;
				break;
			} else {
				parent.activity.weekChecked[5] = 0;
				break;
			}
		case 6:
			if (isChecked) {
				parent.activity.weekChecked[6] = 1;
				break;
			} else {
				parent.activity.weekChecked[6] = 0;
				break;
			}
		}
	}

	final RepeatDialogClickListener parent;
}
