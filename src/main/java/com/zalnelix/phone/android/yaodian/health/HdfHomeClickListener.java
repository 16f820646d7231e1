/*
 * Returns to the Index screen on click by starting it and then finishing the detail activity, so
 * the detail screen leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class HdfHomeClickListener implements View.OnClickListener {
    final HdfHospitalDetail detail;

    HdfHomeClickListener(HdfHospitalDetail hdfhospitaldetail) {
        detail = hdfhospitaldetail;
    }

    public void onClick(View view) {
        Intent intent = new Intent(detail, Index.class);
        detail.startActivity(intent);
        detail.finish();
    }
}
