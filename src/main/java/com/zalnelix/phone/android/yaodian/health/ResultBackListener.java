/*
 * On click, starts the Index activity and finishes this result screen, so it leaves the back
 * stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class ResultBackListener implements View.OnClickListener {
	final HospitalListResult owner;
	
	ResultBackListener(HospitalListResult wherever) {
		owner = wherever;
	}

	@Override
	public void onClick(View v) {
    	Intent intent = new Intent(owner, Index.class);
		owner.startActivity(intent);
		owner.finish();
	}
}
