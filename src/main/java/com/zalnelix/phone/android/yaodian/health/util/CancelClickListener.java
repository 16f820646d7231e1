/*
 * Negative-button handler for the comment dialog built in UserDialogManager; its onClick does
 * nothing, so the button only closes the dialog the way AlertDialog buttons always do.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager owner;

	CancelClickListener(UserDialogManager owner) {
		this.owner = owner; // 如果用户点击取消按钮，什么也不做
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
