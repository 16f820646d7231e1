/*
 * Opens the weekday multi-choice dialog built from the itemsResId array, with all seven boxes
 * unticked. It empties repeatDays first: RepeatConfirmListener rebuilds the text from the ticks,
 * and DialogCancelListener restores it from repeatView on cancel.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class RepeatDialogClickListener implements android.view.View.OnClickListener {

	RepeatDialogClickListener(MedAlarmIndex activity, int resId) {
		this.activity = activity;
		itemsResId = resId;
	}

	public void onClick(View view) {
		activity.repeatDays = "";
		DialogCancelListener cancelListener = new DialogCancelListener(this);
		(new android.app.AlertDialog.Builder(activity)).setTitle("重复闹钟设置").setMultiChoiceItems(itemsResId, new boolean[7], new WeekChoiceListener(this))
				.setPositiveButton("确定", new RepeatConfirmListener(this))
				.setNegativeButton("取消", cancelListener).setOnCancelListener(cancelListener).show();
	}

	final MedAlarmIndex activity;
	private final int itemsResId;
}
