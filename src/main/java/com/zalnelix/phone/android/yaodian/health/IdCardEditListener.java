/*
 * Opens a dialog whose EditText is prefilled from heightView. Confirming passes that EditText to
 * IdCardConfirmListener. Cancel has no listener, so the dialog just closes.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class IdCardEditListener implements View.OnClickListener {
	final HealthProfile activity;

	IdCardEditListener(HealthProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText edit = new EditText(this.activity);
		edit.setText(this.activity.heightView.getText());
		(new AlertDialog.Builder(this.activity)).setTitle("请输入身份证号").setView(edit).setPositiveButton("确定", new IdCardConfirmListener(this, edit)).setNegativeButton("取消", null).show();
	}
}
