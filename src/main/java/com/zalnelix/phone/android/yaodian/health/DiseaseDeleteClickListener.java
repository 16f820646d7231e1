/*
 * Asks for confirmation before one disease-history row is deleted. The left button runs
 * DiseaseDeleteConfirmListener with the row and its itemsQ index; the right button only dismisses.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TableRow;

import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;

class DiseaseDeleteClickListener implements View.OnClickListener {
	final HealthProfile profile;
	private final TableRow row;
	private final int index;

	DiseaseDeleteClickListener(HealthProfile healthProfile,
			TableRow tablerow, int position) {
		profile = healthProfile;
		row = tablerow;
		// The index is passed through unchanged, so it must match the row's entry in itemsQ.
		index = position;
	}

	@Override
	public void onClick(View view) {
		MessageDialog dialog = new MessageDialog(profile);
		dialog.setTitle("删除");
		dialog.setLeftButton(new DiseaseDeleteConfirmListener(this,
				row, index));
		dialog.setRightButton(new DeleteDismissListener(this));
		dialog.setMessage("确定删除吗？");
		dialog.show();
	}
}
