/*
 * Records each tick or untick in the owner's weekChecks, storing 1 for checked and 0 for unchecked
 * at the index of the list entry. WeekConfirmListener reads slots 0 to 6 as Monday to Sunday, so
 * the choices resource must list the days in that order.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

class WeekChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    final RepeatDialogClickListener owner;

    WeekChoiceListener(RepeatDialogClickListener repeatDialogClickListener) {
        super();
        owner = repeatDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // An index outside 0 to 6 matches no case and changes nothing.
        switch (which) {
        case 0:
            if (isChecked)
                owner.owner.weekChecks[0] = 1;
            else
                owner.owner.weekChecks[0] = 0;
            break;

        case 1:
            if (isChecked)
                owner.owner.weekChecks[1] = 1;
            else
                owner.owner.weekChecks[1] = 0;
            break;

        case 2:
            if (isChecked)
                owner.owner.weekChecks[2] = 1;
            else
                owner.owner.weekChecks[2] = 0;
            break;

        case 3:
            if (isChecked)
                owner.owner.weekChecks[3] = 1;
            else
                owner.owner.weekChecks[3] = 0;
            break;

        case 4:
            if (isChecked)
                owner.owner.weekChecks[4] = 1;
            else
                owner.owner.weekChecks[4] = 0;
            break;

        case 5:
            if (isChecked)
                owner.owner.weekChecks[5] = 1;
            else
                owner.owner.weekChecks[5] = 0;
            break;

        case 6:
            if (isChecked)
                owner.owner.weekChecks[6] = 1;
            else
                owner.owner.weekChecks[6] = 0;
            break;
        }
    }
}
