/*
 * Puts the entered name into nameView and passes it to userSession.sendProfileUpdate under uname.
 * An empty entry is shown and sent as it is.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;

class NameSaveListener implements DialogInterface.OnClickListener {
	final NameClickListener owner;
	private final EditText text;

	NameSaveListener(NameClickListener clickListener, EditText editText) {
		owner = clickListener;
		text = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = text.getText().toString();
		owner.profile.nameView.setText(name);
		owner.profile.userSession.sendProfileUpdate(owner.profile.userId,
				name, "uname");
	}
}
