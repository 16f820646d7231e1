/*
 * When the attached view is clicked, opens the autocomplete suggestion list of the care-guide
 * input box, but only while that box has focus. Otherwise the click does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;

/**
 * 分类就医指南，自动补充文本按钮事件监听
 */
class CareDropDownClickListener implements OnClickListener {

    private final AutoCompleteTextView autoText;
    final MedicalCare care;

    CareDropDownClickListener(MedicalCare care, AutoCompleteTextView autoText) {
        this.care = care;
        this.autoText = autoText;
    }

    @Override
    public void onClick(View v) {
        if (autoText.isFocused()) {
            autoText.showDropDown();
        }
    }

}
