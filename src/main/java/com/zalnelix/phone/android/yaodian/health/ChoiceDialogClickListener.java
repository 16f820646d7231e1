/*
 * Opens a single-choice dialog listing the hospital screen's range labels with the current range
 * preselected; a pick goes to ChoiceItemClickListener, which also receives the button to relabel,
 * and cancel goes to DismissClickListener2.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * 选择范围点击事件
 */
class ChoiceDialogClickListener implements View.OnClickListener {
	private final Button dialogButton;
	final AroundHospital hospital;

	ChoiceDialogClickListener(AroundHospital hospital, Button button) {
		this.hospital = hospital;
		dialogButton = button;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(hospital).setTitle(R.string.title_choice).setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(this.hospital.rangeLabels, this.hospital.selectedRangeIndex, new ChoiceItemClickListener(this, dialogButton)).setNegativeButton(R.string.title_cancel,new DismissClickListener2(this)).create().show();
	}
}
