/*
 * When a suggestion is picked, copies its text into the search field and then simulates a click on
 * the given image view. That view's own click listener therefore runs with the chosen keyword
 * already in place.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class BuyMedicineItemClickListener implements AdapterView.OnItemClickListener {

    final BuyMedicine medicine;
    private final ImageView arrowButton;

    BuyMedicineItemClickListener(BuyMedicine medicine, ImageView arrowButton) {
        this.medicine = medicine;
        this.arrowButton = arrowButton;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Strings, or this cast throws ClassCastException.
        String keyword = (String) parent.getItemAtPosition(position);
        medicine.searchInput.setText(keyword);
        arrowButton.performClick();
    }

}
