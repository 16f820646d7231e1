package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	DialogCancelListener(RepeatDialogClickListener repeatDialogClickListener) {
		parent = repeatDialogClickListener;
	}

	/**
	 * Nothing to do; the dialog dismisses itself on a button press.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}

	final RepeatDialogClickListener parent;
}
