/*
 * When a suggestion in the search box's dropdown is chosen, copies it into the box and clicks the
 * search button in code. The pick therefore runs the same search as typing the text and pressing
 * search.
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
class SuggestionItemClickListener3 implements OnItemClickListener {

    private final AutoCompleteTextView autoText;
    private final ImageView button;
    final MedicalSearch search;

    SuggestionItemClickListener3(MedicalSearch search, AutoCompleteTextView autoText, ImageView button) {
        this.search = search;
        this.autoText = autoText;
        this.button = button;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every dropdown item is a String.
        autoText.setText((String) parent.getItemAtPosition(position));
        button.performClick();
    }
}
