/*
 * Returns from a detail page to the Index activity. It starts Index, then finishes the detail page
 * so the page is not left on the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 中药药材详细页返回首页点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsDetailHomeClickListener implements View.OnClickListener {

    /** 中药药材详细页 */
    final CrudeDrugsDetail detail;

    /**
     * 创建一个中药药材详细页返回首页点击监听器。
     * 
     * @param detail
     *            中药药材详细页
     */
    CrudeDrugsDetailHomeClickListener(CrudeDrugsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(detail, Index.class);
        detail.startActivity(intent);
        detail.finish();
    }

}
