/*
 * Opens MedicalCareList in "zf" mode for a tapped row of MedicalCare's paymentItems, sending that
 * row's name as firstname.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ZfItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalCare medicalCare;

    ZfItemClickListener(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.medicalCare, MedicalCareList.class);
        // ListLoadTask2 queries "zf" with firstName and an offset only, so no secondname extra is
        // needed.
        intent.putExtra("firstname",
                (String) ((HashMap) this.medicalCare.paymentItems.get((int) position)).get("name"));
        intent.putExtra("type", "zf");
        this.medicalCare.startActivity(intent);
    }
}
