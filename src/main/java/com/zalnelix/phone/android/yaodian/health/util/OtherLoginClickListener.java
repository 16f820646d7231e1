/*
 * Opens YaodianOtherLogin from the login dialog's link, first pushing owner.dialog onto the
 * dialogStack taken from CacheManager, so the open dialog is recorded before the new activity
 * starts.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.YaodianOtherLogin;

class OtherLoginClickListener implements View.OnClickListener {
	final UserDialogManager owner;

	OtherLoginClickListener(UserDialogManager owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, YaodianOtherLogin.class);
		owner.dialogStack.add(owner.dialog);
		owner.context.startActivity(intent);
	}
}
