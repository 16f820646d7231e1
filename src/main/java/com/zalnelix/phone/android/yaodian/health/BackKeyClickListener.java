/*
 * Makes an on-screen button act like the hardware back key. A click builds a back key-down event
 * and passes it straight to AroundMapMode.onKeyDown, so the activity's own back handling applies.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.KeyEvent;
import android.view.View;

/**
 * 
 * 提取自AroundMapMode
 *
 */
class BackKeyClickListener implements View.OnClickListener {
	final AroundMapMode activity;

	BackKeyClickListener(AroundMapMode activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, key);
	}
}
