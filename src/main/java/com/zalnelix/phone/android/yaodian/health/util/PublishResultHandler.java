/*
 * Turns publish result codes into feedback on the looper thread the handler was created on. Codes
 * 5, 0, -7, -4, -3 and -1 show a failure toast. Code 4 shows a success toast and finishes the
 * activity. Any other code is ignored.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.os.Handler;
import android.os.Message;

class PublishResultHandler extends Handler {
	final UpdateStatus4KaixinActivity activity;
	
	PublishResultHandler(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		//发布失败
		case 5 : 
		case 0 : 
		//以下都是带异常发布失败
		case -7 : 
		case -4 : 
		case -3 :
		case -1 : activity.showToast("发布失败"); break;
		//发布成功
		case 4 : activity.showToast("发布成功");activity.finish(); break;
		}
	}
}
