package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TableRow;

/**
 * Asks for confirmation before deleting one profile row. index is the position in itemsP whose
 * id is sent on delete.
 */
class ProfileRowDeleteListener implements View.OnClickListener {
	final HealthProfile activity;
	private final TableRow row;
	private final int index;

	ProfileRowDeleteListener(HealthProfile activity, TableRow row, int index) {
		this.activity = activity;
		this.row = row;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		com.zalnelix.phone.android.yaodian.hd.views.MessageDialog confirmDialog = new com.zalnelix.phone.android.yaodian.hd.views.MessageDialog(this.activity);
		confirmDialog.setTitle("删除");
		// The row and index go to the confirm listener, so the delete acts on the tapped row.
		confirmDialog.setLeftButton(new ProfileDeleteConfirmListener(this, this.row, this.index));
		confirmDialog.setRightButton(new ProfileDeleteCancelListener(this));
		confirmDialog.setMessage("确定删除吗？");
		confirmDialog.show();
	}
}
