/*
 * Handles a tap on the Agentia screen's back control. It starts the Index activity and then
 * finishes Agentia, so Agentia leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class AgentiaBackClickListener implements View.OnClickListener {
	final Agentia activity;

	AgentiaBackClickListener(Agentia activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Index.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
