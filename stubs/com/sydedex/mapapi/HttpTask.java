/*
 * Stand-in for the map SDK's request task (outside code that no registry serves): doInBackground runs on its own thread,
 * and onPostExecute gets its result on the looper of the thread that called execute.
 */
package com.sydedex.mapapi;

import android.os.Handler;

import java.net.Proxy;

abstract class HttpTask {
	protected Proxy proxy;
	protected String url;
	protected String key;

	HttpTask(Proxy proxy, String url, String key) {
		this.proxy = proxy;
		this.url = url;
		this.key = key;
	}

	protected abstract Object doInBackground(Object params);

	protected void onPostExecute(Object result) {
	}

	final void execute(final Object params) {
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				final Object result = doInBackground(params);
				handler.post(new Runnable() {
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}.start();
	}
}
