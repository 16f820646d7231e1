/*
 * Click handler that opens the Index screen from a JBListResult activity and then finishes that
 * activity, so pressing back afterwards does not return to it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class BackToIndexListener implements View.OnClickListener {
	final JBListResult activity;
	
	BackToIndexListener(final JBListResult activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity,Index.class);
		activity.startActivity(intent);
			// Finishing after startActivity removes the list screen from the back stack.
			activity.finish();
	}
	
}
