package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Opens a text dialog prefilled from weightView. Confirming passes the text to
 * EthnicityConfirmListener; cancelling does nothing.
 */
class EthnicityEditListener implements View.OnClickListener {
	final HealthProfile activity;

	EthnicityEditListener(HealthProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText edit = new EditText(this.activity);
		edit.setText(this.activity.weightView.getText());
		(new AlertDialog.Builder(this.activity)).setTitle("请输入民族").setView(edit).setPositiveButton("确定", new EthnicityConfirmListener(this, edit)).setNegativeButton("取消", null).show();
	}
}
