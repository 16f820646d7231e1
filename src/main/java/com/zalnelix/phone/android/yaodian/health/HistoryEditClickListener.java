/*
 * On click, opens a dialog that edits the text of a genetic-history view, using the context
 * reached through owner.owner.profile to inflate the layout and build the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class HistoryEditClickListener implements View.OnClickListener {
	private final TextView historyView;

	final GeneticAddConfirmListener owner;

	HistoryEditClickListener(GeneticAddConfirmListener listener, TextView pTextView) {
		owner = listener;

		historyView = pTextView;
	}

	@Override
	public void onClick(View v) {
		View addView = LayoutInflater.from(owner.owner.profile).inflate(
				R.layout.genetic_add_history, null);
		final EditText historyInput = (EditText) addView
				.findViewById(R.id.history_input);
		// The input starts with the view's current text, so confirming without edits saves the
		// same value.
		historyInput.setText(historyView.getText());

		// HistoryEditConfirmListener receives the view and input to write the edit back on
		// confirm; cancel has no listener and only closes the dialog.
		new AlertDialog.Builder(owner.owner.profile)
				.setTitle("请输入遗传病史").setView(addView).setPositiveButton("确定",
						new HistoryEditConfirmListener(this, historyView,
								historyInput)).setNegativeButton("取消", null)
				.show();
	}
}
