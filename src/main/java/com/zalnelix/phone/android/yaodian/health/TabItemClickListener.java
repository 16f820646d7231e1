/*
 * Switches detail.tabLayout to the tapped category row and highlights that row. Moving to a higher
 * index uses the fade animations and moving to a lower one uses the slide animations; tapping the
 * current row does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

class TabItemClickListener
    implements AdapterView.OnItemClickListener
{

    public void onItemClick (AdapterView adapterview, View view, int i, long l)
    {
    	
        int curCategory = detail.tabLayout.getCurrentTab();
        if (curCategory != i)
        {
            // For example, going from tab 1 to tab 3 fades, while going from 3 back to 1 slides.
            if (curCategory < i)
            {
                detail.tabLayout.setInAnimation(detail.fadeInAnim);
                detail.tabLayout.setOutAnimation(detail.fadeOutAnim);
            }
            else
            {
                detail.tabLayout.setInAnimation(detail.slideInAnim);
                detail.tabLayout.setOutAnimation(detail.slideOutAnim);
            }
            detail.tabLayout.setCurrentTab(i);
            detail.highlightCategory(i);
        }
    }

    TabItemClickListener(HealthDetail detail)
    {
    	super();
        this.detail = detail;
    }
    final HealthDetail detail;
}
