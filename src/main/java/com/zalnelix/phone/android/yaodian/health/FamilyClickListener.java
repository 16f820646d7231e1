package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Opens a dialog to edit one family-history entry. index points into itemsR and is passed on,
 * so the save updates the matching entry.
 */
class FamilyClickListener implements View.OnClickListener {
	final HealthProfile profile;
	private final TextView view;
	private final int index;

	FamilyClickListener(HealthProfile healthProfile, TextView textView,
			int position) {
		profile = healthProfile;
		view = textView;
		index = position;
	}

	@Override
	public void onClick(View view) {
		View textEntryView = LayoutInflater.from(profile).inflate(
				R.layout.record_input, null);
		EditText recordField = (EditText) textEntryView
				.findViewById(R.id.record_field);
		recordField.setText(this.view.getText());
		(new AlertDialog.Builder(profile))
				.setTitle("请输入遗传病史")
				.setView(textEntryView)
				.setPositiveButton("确定",
						new FamilySaveListener(this, this.view, recordField,
								index)).setNegativeButton("取消", null).show();
	}
}
