/*
 * Reopens the suggestion drop-down of Symptom's search field when the field is tapped while it
 * already has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SymptomClickListener implements View.OnClickListener {
    final Symptom symptom;

    SymptomClickListener(Symptom symptom) {
        this.symptom = symptom;
    }

    @Override
    public void onClick(View v) {
        if (symptom.searchInput.isFocused()) {
            symptom.searchInput.showDropDown();
        }
    }
}
