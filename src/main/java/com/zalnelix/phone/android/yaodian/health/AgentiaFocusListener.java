/*
 * Opens an autocomplete field's suggestion list as soon as the field gains focus, so suggestions
 * show before anything is typed.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

class AgentiaFocusListener implements android.view.View.OnFocusChangeListener {
    final Agentia agentia;
    private final AutoCompleteTextView view;

    AgentiaFocusListener(Agentia agentia1, AutoCompleteTextView autocompletetextview) {
        agentia = agentia1;
        view = autocompletetextview;
    }

    /**
     * Only gaining focus (flag true) acts; losing focus leaves the dropdown as it is.
     */
    public void onFocusChange(View view1, boolean flag) {
        if (flag)
            view.showDropDown();
    }
}
