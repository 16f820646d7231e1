/*
 * Shows a delete confirmation for one family-history row. Confirming runs
 * FamilyDeleteConfirmListener with the row and its itemsR index; the right button only closes the
 * dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TableRow;

import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;

class FamilyDeleteClickListener implements View.OnClickListener {
	final HealthProfile profile;
	private final TableRow row;
	private final int index;

	FamilyDeleteClickListener(HealthProfile healthProfile,
			TableRow tableRow, int position) {
		profile = healthProfile;
		row = tableRow;
		// Must be the row's position in itemsR, because the confirm listener reads the record id
		// from there.
		index = position;
	}

	@Override
	public void onClick(View view) {
		MessageDialog dialog = new MessageDialog(profile);
		dialog.setTitle("删除");
		dialog.setLeftButton(new FamilyDeleteConfirmListener(this, row,
				index));
		dialog.setRightButton(new FamilyDeleteDismissListener(this));
		dialog.setMessage("确定删除吗？");
		dialog.show();
	}
}
