/*
 * When a network connection is available, posts the device-info JSON tagged "CloseHook" through
 * the close hook's query helper; otherwise it does nothing.
 */
package com.zalnelix.phone.android.pull.common;

import com.zalnelix.phone.android.pull.util.NetworkUtil;

class CloseHookSender implements Runnable{
	final CloseHook closeHook;

	CloseHookSender(CloseHook closeHook) {
		this.closeHook = closeHook;
	}

	@Override
	public void run() {
		if(NetworkUtil.getNetStatus(this.closeHook.context)){
			this.closeHook.queryutil.PostMsg(this.closeHook.device_info_util.toJson("CloseHook"));
		}
	}
}
