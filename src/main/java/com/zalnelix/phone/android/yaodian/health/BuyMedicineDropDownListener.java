/*
 * Reopens the search field's suggestion drop-down on click, but only while the field has focus;
 * otherwise nothing happens.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class BuyMedicineDropDownListener implements View.OnClickListener {

    final BuyMedicine medicine;

    BuyMedicineDropDownListener(BuyMedicine medicine) {
        this.medicine = medicine;
    }

    public void onClick(View v) {
        if (medicine.searchInput.isFocused()) {
            medicine.searchInput.showDropDown();
        }
    }

}
