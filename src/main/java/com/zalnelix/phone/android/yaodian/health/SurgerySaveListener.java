package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Writes the edited text back to the row and sends it as an update for itemsP[index] under
 * shoushu.
 */
class SurgerySaveListener implements android.content.DialogInterface.OnClickListener {
	final SurgeryClickListener owner;
	private final TextView view;
	private final EditText text;
	private final int index;

	SurgerySaveListener(SurgeryClickListener clickListener,
			TextView textView, EditText editText, int position) {
		owner = clickListener;
		view = textView;
		text = editText;
		index = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.setText(text.getText());
		owner.profile.userSession.updateProfileRecord(
				owner.profile.userId,
				text.getText().toString(), "update",
				owner.profile.itemsP[index].id, "shoushu");
	}
}
