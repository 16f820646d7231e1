/*
 * Clears the owner's backPressed flag when the timer fires, on the timer's thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final Index owner;

	ResetFlagTask(Index wherever) {
		owner = wherever;
	}

	@Override
	public void run() {
		owner.backPressed = false;
	}
}
