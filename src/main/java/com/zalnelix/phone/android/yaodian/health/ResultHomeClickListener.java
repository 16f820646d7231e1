/*
 * Returns from the search result screen to Index on click, then finishes the result screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class ResultHomeClickListener implements View.OnClickListener {
    final KsSearchResult host;

    ResultHomeClickListener(KsSearchResult instance) {
        this.host = instance;
    }

    @Override
    public void onClick(View v) {
        // 切换到首页
        Intent intent = new Intent(host, Index.class);
        host.startActivity(intent);
        // Finishing after starting Index keeps the result screen off the back stack.
        host.finish();
    }
}
