/*
 * Each click flips one view of HealthDetail, found by resource id, between visible and gone; an
 * invisible view counts as not visible and becomes visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class ToggleVisibilityClickListener2
    implements View.OnClickListener
{

    public void onClick (View view)
    {
        View view1 = detail.findViewById(2131230815);
        if (view1.getVisibility() == View.VISIBLE)
        {
            view1.setVisibility(View.GONE);
            return;
        } else
        {
            view1.setVisibility(View.VISIBLE);
            return;
        }
    }

    ToggleVisibilityClickListener2(HealthDetail detail)
    {
    	super();
        this.detail = detail;
    }
    final HealthDetail detail;
}
