/*
 * Switches a SymptomDetail's ViewPager to the page index fixed at construction when the attached
 * view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

public class TabClickListener4 implements View.OnClickListener {

    final SymptomDetail detail;
    private int index;

    public TabClickListener4(SymptomDetail symptomDetail, int idx)
    {
        detail = symptomDetail;
        index = 0;
        index = idx;
    }

    @Override
    public void onClick(View view)
    {
        detail.viewPager.setCurrentItem(index);
    }
}
