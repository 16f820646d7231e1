/*
 * Handles the login dialog's negative button. It builds the register dialog through
 * owner.createDialog, which also replaces owner.dialog and the registration input fields, then
 * shows it.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.app.Dialog;
import android.content.DialogInterface;

class ShowRegisterClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager owner;

	ShowRegisterClickListener(UserDialogManager owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog,
			int which) {// 显示注册新用户对话框
		Dialog registerDialog = owner.createDialog(UserDialogManager.DIALOG_REGISTER);
		registerDialog.show();
	}
}
