/*
 * From a BuyMedSecond screen, opens the Index home screen and finishes the current screen so it
 * leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
	final BuyMedSecond activity;

	HomeClickListener(BuyMedSecond a) {
		activity = a;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity,
				Index.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
