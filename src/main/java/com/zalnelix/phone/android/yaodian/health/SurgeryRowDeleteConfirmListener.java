/*
 * Carries out a confirmed surgery-row delete: removes the TableRow from tableP, sends a "delete"
 * request under "shoushu" with the row's id and no text, then closes the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.TableRow;

class SurgeryRowDeleteConfirmListener implements DialogInterface.OnClickListener {

    final SurgeryRowDeleteClickListener owner;
    private final TableRow row;
    private final String rowId;

    SurgeryRowDeleteConfirmListener(SurgeryRowDeleteClickListener owner,
            TableRow row, String rowId) {
        this.owner = owner;
        this.row = row;
        this.rowId = rowId;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The profile is reached through three owner links, back to SurgeryAddClickListener.
        this.owner.owner.owner.profile.tableP.removeView(row);
        this.owner.owner.owner.profile.userSession.updateProfileRecord(
                this.owner.owner.owner.profile.userId, null,
                "delete", rowId, "shoushu");
        arg0.dismiss();
    }
}
