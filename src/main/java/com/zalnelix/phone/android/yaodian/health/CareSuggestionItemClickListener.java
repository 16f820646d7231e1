/*
 * When a suggestion in the care-guide autocomplete list is picked, copies that entry into the
 * input box and clicks the search button in code. Choosing a suggestion therefore runs the same
 * search as typing it and pressing search.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

/**
 * 自动补充文本条目点击事件监听
 */
class CareSuggestionItemClickListener implements OnItemClickListener {

    private final AutoCompleteTextView autoText;
    private final ImageView button;
    final MedicalCare care;

    CareSuggestionItemClickListener(MedicalCare care, AutoCompleteTextView autoText, ImageView button) {
        this.care = care;
        this.autoText = autoText;
        this.button = button;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a String.
        autoText.setText((String) parent.getItemAtPosition(position));
        button.performClick();
    }
}
