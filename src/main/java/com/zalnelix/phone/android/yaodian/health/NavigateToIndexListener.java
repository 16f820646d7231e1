/*
 * Opens the Index activity and then finishes KsIndex, so going back from Index does not return to
 * it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class NavigateToIndexListener implements OnClickListener {
    NavigateToIndexListener(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    final KsIndex host;

    public void onClick(View v) {
        Intent intent = new Intent(host, Index.class);
        host.startActivity(intent);
        host.finish();
    }
}
