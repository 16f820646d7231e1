/*
 * Returns to the Index screen by starting it from the AgentiaDetail and then finishing the detail
 * screen, so it is not left below Index.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class AgentiaDetailHomeClickListener implements View.OnClickListener {
    final AgentiaDetail detail;

    AgentiaDetailHomeClickListener(AgentiaDetail activity) {
    	this.detail = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detail, Index.class);
        detail.startActivity(intent);
        detail.finish();
    }
}
