/*
 * Opens the suggestion drop-down of ency.searchBox whenever the watched view gains focus; losing
 * focus does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class DropDownFocusListener
    implements View.OnFocusChangeListener
{

    public void onFocusChange (View view, boolean flag)
    {
        if (flag)
        {
            ency.searchBox.showDropDown();
        }
    }

    DropDownFocusListener(HealthEncy ency)
    {
    	super();
        this.ency = ency;
    }
	
    final HealthEncy ency;
}
