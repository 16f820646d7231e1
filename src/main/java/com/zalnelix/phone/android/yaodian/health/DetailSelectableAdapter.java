/*
 * SimpleAdapter for the detail screen's category list. It gives the row whose position equals the
 * current tab of detail.tabLayout a highlight background and makes every other row transparent.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

class DetailSelectableAdapter extends SimpleAdapter
{

    public View getView (int i, View view, ViewGroup viewgroup)
    {
        int j;
        View view1 = super.getView(i, view, viewgroup);
        j = detail.tabLayout.getCurrentTab();
        // getCurrentTab returns -1 when no tab is selected; mapping that to 0 highlights the first
        // row.
        if (j == -1)
        {
            j = 0;
        }
        // Highlight the row of the current tab
        if (j == i)
        {
            view1.setBackgroundResource(R.drawable.home_btn_bg_s);
            return view1;
        }
        // Recycled row views may still carry the highlight from an earlier position, so each
        // non-current row is reset explicitly.
        view1.setBackgroundResource(android.R.color.transparent);
        return view1;
    }

    DetailSelectableAdapter(HealthDetail detail, Context context, List list, int i, String as[], int ai[])
    {
    	super(context, list, i, as, ai);
        this.detail = detail;
    }
    final HealthDetail detail;
}
