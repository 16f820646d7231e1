/*
 * Shows or hides the prescription list on the detail page, flipping the prescriptionlist layout
 * between GONE and VISIBLE on each tap.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 中药详细页展开或合并点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsDetailToggleClickListener implements View.OnClickListener {

    /** 中药药材详细页 */
    final CrudeDrugsDetail detail;

    /**
     * 创建一个中药详细页展开或合并点击监听器。
     * 
     * @param detail
     *            中药药材详细页
     */
    CrudeDrugsDetailToggleClickListener(CrudeDrugsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        LinearLayout layout = (LinearLayout) detail.findViewById(R.id.prescriptionlist);
        // Only GONE counts as hidden. A layout that is INVISIBLE is set to GONE on the tap, not
        // shown.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

}
