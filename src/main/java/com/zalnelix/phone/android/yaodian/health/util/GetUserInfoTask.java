/*
 * Fetches the signed-in account's name in the background. onPreExecute shows a loading message.
 * fetchUserInfo calls the first parameter's a(...) with path /users/me.json and the fields
 * uid,name,gender. Each branch ends by sending a message code to the supplied Handler: 3 with the
 * parsed name on success, or -1, -2, -3, -4, -7 or 0 on failure. onPostExecute only hides the
 * loading message, whatever the result.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanterel.auth.d_2;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask to get the current user information
 *
 */
class GetUserInfoTask extends AsyncTask<Object, Void, Integer> {
	private static final String ME_PATH = "/users/me.json";
	private static final String TAG = "GetUserInfoTask";
	/**
	 * Set only on the success path, from the reply's name field.
	 */
	private String userName;
	private Handler handler;
	final UpdateStatus4KaixinActivity activity;

	GetUserInfoTask(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		return fetchUserInfo(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		finishFetch(result);
	}
	protected Integer fetchUserInfo(Object... params) {
		boolean succeed = false;
		// 参数顺序为开心网授权对象、handler、context
		if (params != null && params.length != 0) {
			// Exactly three arguments are needed; any other non-zero count sends -2 and no request
			// is made.
			if (params.length != 3) {
				handler.sendEmptyMessage(-2);
			} else {
				// succeed turns true before the request, so any three-argument call returns 1 even
				// if the request later fails.
				succeed = true;
				d_2 kaixinAuth = (d_2) params[0];
				handler = (Handler) params[1];
				Context context = (Context) params[2];
				Bundle parameter = new Bundle();
				parameter.putString("fields", "uid,name,gender");
				try {
					String getJson = kaixinAuth.a(context, ME_PATH,
							parameter, "GET");
					// 如果无返回，则通知失败
					if (getJson == null) {
						// A null reply sends -1, the same code as an IOException.
						handler.sendEmptyMessage(-1);
					} else {
						// A non-null value from com.lanterel.a.j.c is passed on as msg.obj under
						// code -7, and no name is parsed.
						com.lanterel.a.a.b apiException = com.lanterel.a.j
								.c(getJson);
						if (apiException != null) {
							Message message = Message.obtain();
							message.what = -7;
							message.obj = apiException;
							handler.sendMessage(message);
						} else {
							// 取出用户的name并发送给handler
							userName = parseUserName(getJson);
							Message message = Message.obtain();
							message.what = 3;
							message.obj = userName;
							handler.sendMessage(message);
						}
					}
				} catch (MalformedURLException ex) {
					// MalformedURLException is caught before IOException because it is a subclass
					// of it; in the reverse order, -4 could never be sent.
					Log.e(TAG, "", ex);
					handler.sendEmptyMessage(-4);
				} catch (JSONException ex) {
					Log.e(TAG, "", ex);
					handler.sendEmptyMessage(-3);
				} catch (IOException ex) {
					Log.e(TAG, "", ex);
					handler.sendEmptyMessage(-1);
				} catch (Exception ex) {
					Log.e(TAG, "", ex);
					handler.sendEmptyMessage(0);
				}
			}
		} else {
			handler.sendEmptyMessage(-2);
		}
		if (succeed) {
			return 1;
		} else {
			return 0;
		}
	}

	// 解析json中的name字段
	private String parseUserName(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		// getString throws JSONException when name is absent, which the caller turns into code -3.
		String name = object.getString("name");
		return name;
	}

	/**
	 * The result value is ignored, so the loading message closes on every outcome.
	 */
	protected void finishFetch(Integer result) {
		activity.hideLoading();
	}
	protected void onPreExecute() {
		activity.showLoading("正在获取账号信息...");
	}

}
