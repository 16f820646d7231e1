/*
 * Carries out a confirmed disease-row delete: removes the TableRow from tableQ, sends a "delete"
 * request under "jibing" with the row's id and no text, then closes the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.TableRow;

class DiseaseRowDeleteConfirmListener implements DialogInterface.OnClickListener {

    final DiseaseRowDeleteClickListener owner;
    private final TableRow row;
    private final String rowId;

    DiseaseRowDeleteConfirmListener(DiseaseRowDeleteClickListener owner,
            TableRow row, String rowId) {
        this.owner = owner;
        this.row = row;
        this.rowId = rowId;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The profile is reached through three owner links, back to DiseaseAddClickListener.
        this.owner.owner.owner.profile.tableQ.removeView(row);
        this.owner.owner.owner.profile.userSession.updateProfileRecord(
                this.owner.owner.owner.profile.userId, null,
                "delete", rowId, "jibing");
        arg0.dismiss();
    }
}
