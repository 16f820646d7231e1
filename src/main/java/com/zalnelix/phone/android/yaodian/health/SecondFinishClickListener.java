/*
 * Closes the BuyMedSecond screen it was built with when the view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SecondFinishClickListener implements View.OnClickListener {
	final BuyMedSecond activity;

	SecondFinishClickListener(BuyMedSecond a) {
		activity = a;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
