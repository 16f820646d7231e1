/*
 * Closes the CareSearchResult screen it was built with when the view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class ResultFinishClickListener implements View.OnClickListener {
	final CareSearchResult result;

	ResultFinishClickListener(CareSearchResult r) {
		result = r;
	}

	public void onClick(View view) {
		result.finish();
	}
}
