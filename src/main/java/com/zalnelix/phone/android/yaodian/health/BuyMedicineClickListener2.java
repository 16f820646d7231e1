/*
 * Asks the medicine purchase screen to reload its cart, whichever view was clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class BuyMedicineClickListener2 implements View.OnClickListener {

    final BuyMedicine medicine;

    BuyMedicineClickListener2(BuyMedicine medicine) {
        this.medicine = medicine;
    }

    public void onClick(View v) {
        medicine.reloadCart();
    }

}
