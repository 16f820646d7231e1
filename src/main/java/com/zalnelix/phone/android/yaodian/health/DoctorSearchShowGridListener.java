/*
 * Shows thirdList and hides resultList; DoctorSearchShowListListener does the reverse, so the two
 * views are switched rather than shown together.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;

class DoctorSearchShowGridListener implements OnClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchShowGridListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.thirdList.setVisibility(View.VISIBLE);
        activity.resultList.setVisibility(View.GONE);
    }
}
