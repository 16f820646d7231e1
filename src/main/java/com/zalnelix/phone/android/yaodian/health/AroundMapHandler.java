/*
 * Reacts to message code 1002, which DelayedSendMessageRunnable sends, by animating the map
 * controller to the centre point of the activity's mapEventOverlay. The handler's code runs on the
 * thread whose looper the handler was created on.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * 提取自AroundMapMode
 *定义消息处理器
*/
class AroundMapHandler extends Handler {
	
	final AroundMapMode activity;

	AroundMapHandler(AroundMapMode activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		if(what == 1002){
			activity.mapController.animateTo(activity.mapEventOverlay.getCenterPoint());
		}else if (what == 1002) {
			for (int i = 0; i < activity.poiData.size(); i++) {
			}
		}
	}
	
}
