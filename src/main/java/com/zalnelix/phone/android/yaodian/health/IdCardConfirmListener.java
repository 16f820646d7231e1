/*
 * Confirm handler of the ID-number dialog. It writes the typed text into the activity's heightView
 * and sends it unchanged, even if empty, as a profile update under "id_cards".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;

class IdCardConfirmListener implements DialogInterface.OnClickListener {
	final IdCardEditListener editListener;
	private final EditText edit;

	IdCardConfirmListener(IdCardEditListener editListener, EditText edit) {
		this.editListener = editListener;
		this.edit = edit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String s = this.edit.getText().toString();
		this.editListener.activity.heightView.setText(s);
		this.editListener.activity.userSession.sendProfileUpdate(this.editListener.activity.userId, s, "id_cards");
	}
}
