/*
 * Clicking starts the Index activity and then finishes the hospital index activity, so that
 * activity is not left on the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class BackToIndexListener2 implements View.OnClickListener {
	final HospitalIndex index;

	BackToIndexListener2(HospitalIndex index) {
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(index, Index.class);
		index.startActivity(intent);
		index.finish();
	}
}
