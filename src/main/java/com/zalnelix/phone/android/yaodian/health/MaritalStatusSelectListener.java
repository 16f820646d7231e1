/*
 * Handles a pick in the marital dialog: shows the chosen label in the profile's allergyView, sends
 * it under the "marry" field, then dismisses the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class MaritalStatusSelectListener implements DialogInterface.OnClickListener {

    final MaritalStatusClickListener owner;

    MaritalStatusSelectListener(MaritalStatusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.profile.allergyView.setText(this.owner.maritalOptions[which]);
        this.owner.profile.userSession.sendProfileUpdate(this.owner.profile.userId, this.owner.maritalOptions[which], "marry");
        // Dismissing here closes the dialog on the first pick, with no confirm step.
        dialog.dismiss();
    }
}
