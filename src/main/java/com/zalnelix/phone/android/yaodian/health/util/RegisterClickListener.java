/*
 * Checks the registration form when its dialog button is clicked. It either starts a RegisterTask
 * or reports the problem with a toast plus ErrorDialogTask("reg"), which shows dialog 2. The task
 * gets {"reg", username, email field, password field} in that order, matching the indexes
 * RegisterTask.register reads.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.DialogInterface;
import android.widget.Toast;

 class RegisterClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager activity;

	RegisterClickListener(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// All four fields must be non-empty; any blank one leads to the else branch below with a
		// single generic message.
		if (activity.regUsernameInput.getText().toString() != null
				&& activity.regPasswordInput.getText().toString() != null
				&& activity.regEmailInput.getText().toString() != null
				&& activity.regConfirmInput.getText().toString() != null
				&& !activity.regUsernameInput.getText().toString().equals("")
				&& !activity.regPasswordInput.getText().toString().equals("")
				&& !activity.regEmailInput.getText().toString().equals("")
				&& !activity.regConfirmInput.getText().toString().equals("")) {
			if (!activity.regEmailInput.getText().toString().equals(activity.regConfirmInput.getText().toString())) {
				Toast.makeText(activity.context, "密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
				new ErrorDialogTask(activity).execute(new String[] { "reg" });
			} else if (!ResultValidator.isEmail(activity.regPasswordInput.getText().toString())) {
				Toast.makeText(activity.context, "邮箱格式错误，请重新输入！", Toast.LENGTH_SHORT).show();
				new ErrorDialogTask(activity).execute(new String[] { "reg" });
			} else {
				// Index 0 is a tag that RegisterTask skips; indexes 1 to 3 are passed straight to
				// activity.register.
				String[] params = new String[] { "reg",
						activity.regUsernameInput.getText().toString(),
						activity.regEmailInput.getText().toString(),
						activity.regPasswordInput.getText().toString() };

				new RegisterTask(activity).execute(params);
			}
		} else {
			Toast.makeText(activity.context, "不能有空字段，请重新输入！", Toast.LENGTH_SHORT).show();
			new ErrorDialogTask(activity).execute(new String[] { "reg" });
		}
	}
}
