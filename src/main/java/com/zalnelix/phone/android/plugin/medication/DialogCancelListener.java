package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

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

	/** The back key or a touch outside the dialog cancels as 取消 does. */
	public void onCancel(DialogInterface dialog) {
		onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

	final RepeatDialogClickListener parent;
}
