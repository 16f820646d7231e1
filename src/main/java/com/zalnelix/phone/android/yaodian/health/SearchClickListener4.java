/*
 * Clicking opens the search input's suggestion dropdown, but only when the input already has
 * focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchClickListener4 implements View.OnClickListener{
    final HospitalIndex index;
    SearchClickListener4(HospitalIndex index){
    	this.index = index;
    }
    public void onClick(View v){
        
        if (index.searchInput.isFocused())
            index.searchInput.showDropDown();
    }
}
