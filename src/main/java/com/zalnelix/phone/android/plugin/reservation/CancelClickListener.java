/*
 * Closes the owning ResAlarmIndex activity when the bound view is clicked, by calling finish on
 * it.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ResAlarmIndex owner;

    CancelClickListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
