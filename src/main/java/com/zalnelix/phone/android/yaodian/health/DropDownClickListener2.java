/*
 * Shows the search box's autocomplete dropdown when the attached view is clicked, as long as the
 * box has focus. Otherwise the click does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * 自动补充文本点击按钮事件监听
 */
class DropDownClickListener2 implements View.OnClickListener {

    private final AutoCompleteTextView autoText;
    final MedicalSearch search;

    DropDownClickListener2(MedicalSearch search, AutoCompleteTextView autoText) {
        this.search = search;
        this.autoText = autoText;
    }

    @Override
    public void onClick(View v) {
        if (autoText.isFocused()) {
            autoText.showDropDown();
        }
    }

}
