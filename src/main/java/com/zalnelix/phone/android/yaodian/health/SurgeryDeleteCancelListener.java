/*
 * Cancel button of the surgery-row delete confirmation: it only dismisses the dialog, leaving the
 * row and the record in place.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class SurgeryDeleteCancelListener implements DialogInterface.OnClickListener {

    final SurgeryRowDeleteClickListener owner;

    SurgeryDeleteCancelListener(SurgeryRowDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
