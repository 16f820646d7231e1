/*
 * Shows or hides the layout with id 0x7f08005f on each click, switching it between GONE and
 * VISIBLE.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class HdfToggleClickListener implements View.OnClickListener {
    final HdfHospitalDetail detail;

    HdfToggleClickListener(HdfHospitalDetail hdfhospitaldetail) {
        detail = hdfhospitaldetail;
    }

    public void onClick(View view) {
        view = (LinearLayout) detail.findViewById(0x7f08005f);
        // Any state other than GONE, including INVISIBLE, is turned into GONE.
        if (view.getVisibility() == View.GONE)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }
}
