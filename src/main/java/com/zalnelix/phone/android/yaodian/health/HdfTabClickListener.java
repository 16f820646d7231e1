/*
 * Switches the hospital detail screen's view pager to the page index fixed at construction
 * whenever the tab header holding this listener is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

public class HdfTabClickListener
    implements android.view.View.OnClickListener
{

    public HdfTabClickListener(HdfHospitalDetail hdfhospitaldetail, int i)
    {
        detail = hdfhospitaldetail;
        tabIndex = 0;
        tabIndex = i;
    }

    public void onClick(View view)
    {
        detail.viewPager.setCurrentItem(tabIndex);
    }

    final HdfHospitalDetail detail;
    private int tabIndex;
}
