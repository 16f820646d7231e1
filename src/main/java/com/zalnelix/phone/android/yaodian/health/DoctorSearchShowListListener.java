/*
 * Hides thirdList and shows resultList, the reverse of DoctorSearchShowGridListener, so only one
 * of the two views is visible after a click.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;

class DoctorSearchShowListListener implements OnClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchShowListListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.thirdList.setVisibility(View.GONE);
        activity.resultList.setVisibility(View.VISIBLE);
    }
}
