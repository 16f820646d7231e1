/*
 * Finishes the given search result activity when the view it listens to is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AgentiaSearchResult activity;

    BackClickListener(AgentiaSearchResult agentiaFavorList5) {
        activity = agentiaFavorList5;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
