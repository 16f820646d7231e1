/*
 * Opens a dialog with a plain EditText prefilled from nameView. Confirming hands the text to
 * NameSaveListener; cancel closes without any change.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class NameClickListener implements View.OnClickListener {
	final HealthProfile profile;

	NameClickListener(HealthProfile healthprofile) {
		profile = healthprofile;
	}

	@Override
	public void onClick(View view) {
		// A fresh EditText is made for each click, so each dialog has its own text field.
		EditText editText = new EditText(profile);
		editText.setText(profile.nameView.getText());
		(new AlertDialog.Builder(profile))
				.setTitle("请输入姓名")
				.setView(editText)
				.setPositiveButton("确定", new NameSaveListener(this, editText))
				.setNegativeButton("取消", null).show();
	}
}
