/*
 * When run, sends message code 1002 to the activity's handler. AroundMapHandler answers that code
 * by moving the map to the overlay's centre.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Message;

/**
 * 
 * 提取自AroundMapMode
 *
 */
class DelayedSendMessageRunnable implements Runnable {

		final AroundMapMode activity;

		DelayedSendMessageRunnable(AroundMapMode activity2) {
			this.activity = activity2;
		}

		@Override
		public void run() {
			activity.handler.sendMessage(Message.obtain(activity.handler, 1002));
		}
	}
