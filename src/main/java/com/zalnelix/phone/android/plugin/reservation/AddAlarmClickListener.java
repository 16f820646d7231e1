/*
 * Handles a click by asking the owning ResAlarmIndex to show its alarm dialog, passing null in
 * place of an existing AlarmInfo.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class AddAlarmClickListener implements View.OnClickListener {
    final ResAlarmIndex owner;

    AddAlarmClickListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.showAlarmDialog(owner, null);
    }
}
