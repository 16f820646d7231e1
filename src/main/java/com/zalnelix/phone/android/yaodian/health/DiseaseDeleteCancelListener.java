/*
 * Cancel button of the disease-row delete confirmation: it only dismisses the dialog, leaving the
 * row and the record in place.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class DiseaseDeleteCancelListener implements DialogInterface.OnClickListener {

    final DiseaseRowDeleteClickListener owner;

    DiseaseDeleteCancelListener(DiseaseRowDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
