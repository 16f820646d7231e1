package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	DialogCancelListener(RepeatDialogClickListener repeatDialogClickListener) {
		parent = repeatDialogClickListener;
	}

	/**
	 * The repeat dialog emptied repeatDays to rebuild it: cancelling keeps the repeat text shown and
	 * drops the ticks.
	 */
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.repeatDays = parent.activity.repeatView.getText().toString();
		java.util.Arrays.fill(parent.activity.weekChecked, 0);
	}

	final RepeatDialogClickListener parent;
}
