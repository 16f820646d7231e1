/*
 * Opens an edit dialog for one disease-history row, prefilled from the row's text. Confirming
 * passes the edit field, the row view and the index on to DiseaseSaveListener; cancel only closes
 * the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class DiseaseClickListener implements View.OnClickListener {
	final HealthProfile profile;
	private final TextView view;
	private final int index;

	DiseaseClickListener(HealthProfile profile, TextView textView,
			int position) {
		this.profile = profile;
		view = textView;
		// Position of this row's entry in itemsQ; DiseaseSaveListener uses it to find the record
		// id.
		index = position;
	}

	@Override
	public void onClick(View view) {
		View textEntryView = LayoutInflater.from(profile).inflate(
				R.layout.record_input, null);
		EditText recordField = (EditText) textEntryView
				.findViewById(R.id.record_field);
		// this.view is the row's text view from the constructor; the click parameter shadows it.
		recordField.setText(this.view.getText());
		(new AlertDialog.Builder(profile))
				.setTitle("请输入疾病史")
				.setView(textEntryView)
				.setPositiveButton("确定",
						new DiseaseSaveListener(this, this.view, recordField,
								index)).setNegativeButton("取消", null).show();
	}
}
