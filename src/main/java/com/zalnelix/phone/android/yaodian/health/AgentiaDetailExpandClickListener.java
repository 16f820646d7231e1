/*
 * Shows or hides the button_layout panel of an AgentiaDetail screen on each click, looking the
 * panel up by id each time.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class AgentiaDetailExpandClickListener implements View.OnClickListener {
    AgentiaDetailExpandClickListener(AgentiaDetail activity) {
        this.detail = activity;
    }

    final AgentiaDetail detail;

    @Override
    public void onClick(View v) {
        LinearLayout layout = (LinearLayout) detail.findViewById(R.id.button_layout);
        // GONE becomes VISIBLE, while VISIBLE and INVISIBLE both become GONE.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
