/*
 * Fills Symptom's search field with the tapped suggestion and then clicks the given ImageView, so
 * that view's own click listener runs with the chosen text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class SymptomItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Symptom symptom;
    private final ImageView button;
    SymptomItemClickListener(Symptom symptom, ImageView imageview) {
        this.symptom = symptom;
        button = imageview;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The suggestion item must be a String, since it is cast before use.
        symptom.searchInput.setText((String)parent.getItemAtPosition(position));
        button.performClick();
    }

}
