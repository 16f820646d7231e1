/*
 * Handles the login dialog's positive button. It reads owner.usernameInput and passwordInput,
 * which createDialog(DIALOG_LOGIN) assigns. When both hold text, it starts LoginTask; otherwise it
 * shows an empty-field toast and starts ErrorDialogTask with just the login tag.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;
import android.widget.Toast;

class LoginClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager owner;

	LoginClickListener(UserDialogManager owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog,
		int which) {
		// 验证用户名和密码是否有空值
		if (owner.usernameInput.getText().toString() != null
				&& owner.passwordInput.getText().toString() != null
				&& (!owner.usernameInput.getText().toString().equals(""))
				&& (!owner.passwordInput.getText().toString().equals(""))) {
			// Element 0 is the action tag, then the username and the password in that order.
			String[] buffer = new String[3];
			// 正常登陆

			buffer[0] = "login";
			buffer[1] = owner.usernameInput.getText().toString();
			buffer[2] = owner.passwordInput.getText().toString();
			new LoginTask(owner).execute(buffer);
		} else {
			Toast.makeText(owner.context,
					"不能有空字段，请重新输入！",
					Toast.LENGTH_SHORT).show();
			String[] buffer = new String[1];
			buffer[0] = "login";
			new ErrorDialogTask(owner).execute(buffer);
		}
	}
}
