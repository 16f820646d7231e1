/*
 * Opens the record_input dialog for one surgery-history row, prefilled from the row's text.
 * Confirming runs SurgerySaveListener with the row view, the edit field and the itemsP index;
 * cancel only closes.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Opens a dialog to edit one surgery-history entry. index is the entry's position in itemsP.
 */
class SurgeryClickListener implements View.OnClickListener {
	final HealthProfile profile;
	private final TextView view;
	private final int index;

	SurgeryClickListener(HealthProfile profile, TextView textView,
			int position) {
		this.profile = profile;
		view = textView;
		index = position;
	}

	@Override
	public void onClick(View view) {
		// The layout is inflated with no parent on each click, so each dialog gets its own edit
		// field. The dialog is styled with R.style.AlertDialogTheme through a ContextThemeWrapper.
		View textEntryView = LayoutInflater.from(profile).inflate(
				R.layout.record_input, null);
		EditText recordField = (EditText) textEntryView
				.findViewById(R.id.record_field);
		// this.view is the row's text view from the constructor, not the clicked view passed in.
		recordField.setText(this.view.getText());
		(new AlertDialog.Builder(new ContextThemeWrapper(profile,
				R.style.AlertDialogTheme)))
				.setTitle("请输入手术史")
				.setView(textEntryView)
				.setPositiveButton("确定",
						new SurgerySaveListener(this, this.view, recordField,
								index)).setNegativeButton("取消", null).show();
	}
}
