/*
 * Closes the KsSearchResult screen on click by finishing the host activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {
    final KsSearchResult host;

    ResultCloseClickListener(KsSearchResult instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        // 关闭当前页面
        host.finish();
    }
}
