/*
 * Lets broadcasts control ZalnelixYaodianService: a type of 0 stops the service, and any other
 * value queues the intent's extras as a task.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ServiceControlReceiver extends BroadcastReceiver {
	
	final ZalnelixYaodianService service;
	ServiceControlReceiver(ZalnelixYaodianService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "type" extra defaults to 1, so such an intent adds a task. The bundle passed
		// on still contains the "type" key.
		int msgType = intent.getIntExtra("type", 1);
		if(msgType == 0)  {//0 represent stop
			service.running = false;
			service.threadPool.shutdown();
			service.stopSelf();
		} else { //otherwise add task
			Bundle task = intent.getExtras();
			service.addTask(task);
		}
	}
}
