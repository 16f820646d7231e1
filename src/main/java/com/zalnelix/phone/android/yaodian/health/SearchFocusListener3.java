/*
 * Opens the search field's suggestion drop-down on the hospital index each time it gains focus;
 * losing focus does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchFocusListener3 implements View.OnFocusChangeListener{
    final HospitalIndex index;
    SearchFocusListener3(HospitalIndex index) {this.index = index;}
    public void onFocusChange(View v, boolean hasFocus){
        if (hasFocus) {
            index.searchInput.showDropDown();
        }
    }
}
