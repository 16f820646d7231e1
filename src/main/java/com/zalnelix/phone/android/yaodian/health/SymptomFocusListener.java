/*
 * Opens the suggestion drop-down of Symptom's search field whenever that field gains focus; losing
 * focus does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SymptomFocusListener implements View.OnFocusChangeListener {
    final Symptom symptom;

    SymptomFocusListener(Symptom symptom) {
        this.symptom = symptom;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            symptom.searchInput.showDropDown();
        }
    }
}
