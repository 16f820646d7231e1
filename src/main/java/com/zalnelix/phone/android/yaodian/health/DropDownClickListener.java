/*
 * Reopens the suggestion drop-down of ency.searchBox on a click, but only while the box already
 * has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class DropDownClickListener
    implements View.OnClickListener
{

    public void onClick (View view)
    {
        if (ency.searchBox.isFocused())
        {
            ency.searchBox.showDropDown();
        }
    }

    DropDownClickListener(HealthEncy ency)
    {
    	super();
        this.ency = ency;
    }
    final HealthEncy ency;
}
