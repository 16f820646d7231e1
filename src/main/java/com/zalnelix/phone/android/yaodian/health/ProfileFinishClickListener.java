/*
 * Finishing the HealthProfile activity closes the profile screen when the bound view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class ProfileFinishClickListener implements View.OnClickListener {
	final HealthProfile profile;

	ProfileFinishClickListener(HealthProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View view) {
		profile.finish();
	}
}
