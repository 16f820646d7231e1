/*
 * Delivers one event. If the network is up, it posts the event as a "single" message and stops
 * when the server answers "1". Otherwise it stores the event locally through CollectedInfoUtil.
 * Local storage runs while holding both the monitor eventHook.olock and an exclusive file lock on
 * eventHook.lock_file.
 */
package com.zalnelix.phone.android.pull.common;

import android.util.Log;

import com.zalnelix.phone.android.pull.util.CollectedInfoUtil;
import com.zalnelix.phone.android.pull.util.NetworkUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class EventHookSaver implements Runnable{
	final EventHook eventHook;

	EventHookSaver(EventHook eventHook) {
		this.eventHook = eventHook;
	}

	@Override
	public void run() {
		if(NetworkUtil.getNetStatus(this.eventHook.mContext))
		{	
			String result = eventHook.queryutil.postEventMsg(eventHook.em,"single");
			// Any other answer, including null, falls through to local storage, the same as having
			// no network.
			if(result!=null && result.equals("1"))
			{
				return;
			}
		}
		synchronized(eventHook.olock){
			// If opening or locking the file fails, the exception is only logged and the save
			// still runs without the file lock.
			try {
				eventHook.channel = new FileOutputStream(eventHook.lock_file).getChannel();
				eventHook.lock= eventHook.channel.lock();
			} catch (FileNotFoundException e) {
				Log.e(EventHook.LOGTAG, e.getMessage());
			} catch (IOException e) {
				Log.e(EventHook.LOGTAG, e.getMessage());
			}
			CollectedInfoUtil dbUtil = CollectedInfoUtil.getInstance(eventHook.mContext);
			dbUtil.saveCollectedInfo(dbUtil.getCollectedInfo(eventHook.em));

			// lock and channel live on the shared EventHook, so they are released while olock is
			// still held. The null checks skip any step whose acquisition never happened.
			try {
				if(eventHook.lock!=null)
				{
					eventHook.lock.release();
				}
				if(eventHook.channel!=null)
				{
					eventHook.channel.close();
				}
			} catch (IOException e) {
				Log.e(EventHook.LOGTAG, e.getMessage());
			}
		}
	}
}
