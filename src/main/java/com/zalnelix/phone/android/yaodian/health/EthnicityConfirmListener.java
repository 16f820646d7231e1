/*
 * Confirm handler of an ethnicity input dialog owned by EthnicityEditListener: writes the entered
 * text into the activity's weightView and sends it under the "ethnic" field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;

class EthnicityConfirmListener implements DialogInterface.OnClickListener {

    final EthnicityEditListener host;
    private final EditText input;

    EthnicityConfirmListener(EthnicityEditListener host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The text is read once and reused for both the view and the request.
        String ethnic = input.getText().toString();
        host.activity.weightView.setText(ethnic);
        host.activity.userSession.sendProfileUpdate(host.activity.userId, ethnic, "ethnic");
    }
}
