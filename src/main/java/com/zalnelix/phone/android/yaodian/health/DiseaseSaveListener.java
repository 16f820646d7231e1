package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the edited text in the row and sends it as an update for itemsQ[index] under jibing.
 */
class DiseaseSaveListener implements android.content.DialogInterface.OnClickListener {
	final DiseaseClickListener owner;
	private final TextView view;
	private final EditText text;
	private final int index;

	DiseaseSaveListener(DiseaseClickListener clickListener, TextView textView,
			EditText editText, int position) {
		owner = clickListener;
		view = textView;
		text = editText;
		index = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.setText(text.getText());
		owner.profile.userSession.updateProfileRecord(owner.profile.userId,
				text.getText().toString(), "update",
				((owner.profile.itemsQ[index]).id), "jibing");
	}
}
