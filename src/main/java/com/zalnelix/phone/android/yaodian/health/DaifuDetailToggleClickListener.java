/*
 * Expands or collapses the footer section of a DaifuDetail page, switching the daifu_detail_footer
 * layout between GONE and VISIBLE on each tap.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 详细页展开或合并点击侦听器。
 */
class DaifuDetailToggleClickListener implements View.OnClickListener {

    /** 当前详细页 */
    final DaifuDetail detail;

    /**
     * 创建一个详细页展开或合并点击侦听器。
     * 
     * @param detail
     *            当前详细页。
     */
    DaifuDetailToggleClickListener(DaifuDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        LinearLayout layout = (LinearLayout) detail.findViewById(R.id.daifu_detail_footer);
        // Any state other than GONE, including INVISIBLE, is treated as shown and becomes GONE on
        // the tap.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

}
