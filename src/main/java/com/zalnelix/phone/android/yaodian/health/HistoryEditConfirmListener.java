package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

class HistoryEditConfirmListener implements DialogInterface.OnClickListener {
	private final EditText editText;
	private final TextView textView;

	final HistoryEditClickListener owner;

	HistoryEditConfirmListener(HistoryEditClickListener listener,
			TextView pTextView, EditText pEditText) {
		owner = listener;

		textView = pTextView;
		editText = pEditText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The TextView's tag must hold the record id that updateProfileRecord updates. A view with no tag
		// throws here, before anything is saved.
		String id = textView.getTag().toString();
		// The view shows the new text first. The same input text is then saved.
		textView.setText(editText.getText());
		owner.owner.owner.profile.userSession.updateProfileRecord(owner.owner.owner.profile.userId, editText
				.getText().toString(), "update", id, "yichuan");
	}
}
