/*
 * Asks for confirmation before a disease-history row is deleted: the MessageDialog's left button
 * gets DiseaseRowDeleteConfirmListener with the row and its record id, and its right button gets
 * DiseaseDeleteCancelListener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TableRow;

import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;

class DiseaseRowDeleteClickListener implements View.OnClickListener {

    final DiseaseAddConfirmListener owner;
    private final TableRow row;
    /**
     * Record id returned when the row was added, passed on so that the delete request targets that
     * record.
     */
    private final String rowId;

    DiseaseRowDeleteClickListener(DiseaseAddConfirmListener owner, TableRow row,
            String rowId) {
        this.owner = owner;
        this.row = row;
        this.rowId = rowId;
    }

    @Override
    public void onClick(View v) {
        // 确认删除对话框
        MessageDialog messageDialog = new MessageDialog(owner.owner.profile);
        messageDialog.setTitle("删除");
        messageDialog
                .setLeftButton(new DiseaseRowDeleteConfirmListener(this, row, rowId));
        messageDialog.setRightButton(new DiseaseDeleteCancelListener(this));
        messageDialog.setMessage("确定删除吗？");
        messageDialog.show();
    }
}
