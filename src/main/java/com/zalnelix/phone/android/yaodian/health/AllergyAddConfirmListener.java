/*
 * Confirm handler of the allergy dialog: copies the entered text into the profile's diseaseView
 * and sends it to userSession under the "allergy" field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;

class AllergyAddConfirmListener implements DialogInterface.OnClickListener {

    final AllergyAddClickListener owner;
    private final EditText input;

    AllergyAddConfirmListener(AllergyAddClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The text is read once and used for both the view and the update request.
        String allergy = this.input.getText().toString();
        this.owner.profile.diseaseView.setText(allergy);
        this.owner.profile.userSession.sendProfileUpdate(this.owner.profile.userId, allergy, "allergy");
    }
}
