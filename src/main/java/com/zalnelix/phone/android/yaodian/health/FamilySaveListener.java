/*
 * Confirm action of the family-history edit dialog opened by FamilyClickListener. The row text
 * changes on screen before the update is handed to userSession.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Updates the row text and sends the new text as an update for itemsR[index] under yichuan.
 */
class FamilySaveListener implements android.content.DialogInterface.OnClickListener {
	final FamilyClickListener owner;
	private final TextView view;
	private final EditText text;
	private final int index;

	FamilySaveListener(FamilyClickListener clickListener, TextView textView,
			EditText editText, int position) {
		owner = clickListener;
		view = textView;
		text = editText;
		index = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// AlertDialog closes itself after a button press, so nothing here dismisses it.
		view.setText(text.getText());
		owner.profile.userSession.updateProfileRecord(owner.profile.userId,
				text.getText().toString(), "update",
				((owner.profile.itemsR[index]).id), "yichuan");
	}
}
