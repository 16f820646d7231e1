/*
 * Applies a confirmed disease-row edit: copies the field's text into the cell and sends an
 * "update" request under "jibing" for the cell's record id.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

class DiseaseRowEditConfirmListener implements DialogInterface.OnClickListener {

    final DiseaseRowEditClickListener owner;
    private final TextView textView;
    private final EditText editText;

    DiseaseRowEditConfirmListener(DiseaseRowEditClickListener owner,
            TextView textView, EditText editText) {
        this.owner = owner;
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cell's tag holds the record id set when the row was added; getTag must be non-null
        // here.
        final String caseId = textView.getTag().toString();
        textView.setText(editText.getText());
        this.owner.owner.owner.profile.userSession.updateProfileRecord(this.owner.owner.owner.profile.userId,
                editText.getText().toString(), "update", caseId, "jibing");
    }
}
