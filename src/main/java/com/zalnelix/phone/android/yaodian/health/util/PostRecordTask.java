/*
 * Posts a text record, with optional image bytes, in the background. onPreExecute disables the
 * activity's send button and shows a loading message. postRecord calls the first parameter's
 * a(...) with path /records/add.json, a content Bundle and a file map. finishPost hides the
 * loading message and enables the button again. Outcomes reach the supplied Handler as codes: 4
 * when the reply's rid is above zero, 5 when it is not, and -1, -2, -4, -7 or 0 on failure.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask that posts a record with an optional image
 *
 */
class PostRecordTask extends AsyncTask<Object, Void, Integer> {
	private static final String RECORD_ADD_PATH = "/records/add.json";
	private static final String TAG = "PostRecordTask";
	private Handler handler;
	final UpdateStatus4KaixinActivity activity;
	
	PostRecordTask(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Object... params) {
		return postRecord(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		finishPost(result);
	}
	@Override
	protected void onPreExecute() {
		activity.sendButton.setEnabled(false);
		activity.showLoading("正在发送数据...");
	}

	// 只能按照以下顺序调用
	// params[0] = 开心网授权对象
	// params[1] = Handler
	// params[2] = content
	// params[3] = filename
	// params[4] = context
	protected Integer postRecord(Object... params) {
		boolean succeed = false;
		if (params != null && params.length != 0) {
			// Any non-zero count other than five sends -2, and nothing is posted.
			if (params.length != 5) {
				succeed = false;
				handler.sendEmptyMessage(-2);
			} else {
				succeed = true;
				d_2 kaixinAuth = (d_2) params[0];
				handler = (Handler) params[1];
				String content = (String) params[2];
				// params[3] holds the image data itself, not a name; null means a text-only
				// record.
				byte[] filename = (byte[]) params[3];
				Context context = (Context) params[4];
				Bundle parameter = null;
				Map<String, Object> file = null;
				try {
					parameter = new Bundle();
					parameter.putString("content", content);
					file = new HashMap<String, Object>();
					// The file map is always passed, and it is empty when there is no image.
					if (filename != null) {
						file.put("filename", filename);
					}
					String postJson = kaixinAuth.a(context,
							RECORD_ADD_PATH, parameter, file);
					// 如果无返回，则通知失败
					if (postJson == null) {
						handler.sendEmptyMessage(-1);
					} else {
						com.lanterel.a.a.b apiException = com.lanterel.a.j
								.c(postJson);
						if (apiException != null) {
							Message message = Message.obtain();
							message.what = -7;
							message.obj = apiException;
							handler.sendMessage(message);
						} else {
							// 如果返回的不是空,则取出返回的rid，并判断是否大于0,如果大于0,表示发送成功，否则表示发送失败
							long id = parseRecordId(postJson);
							if (id > 0) {
								// edited is written here, on the background thread, before the
								// success code is sent.
								activity.edited = true;
								handler.sendEmptyMessage(4);
							} else {
								handler.sendEmptyMessage(5);
							}
						}
					}
				} catch (MalformedURLException ex) {
					// MalformedURLException is caught before IOException because it is a subclass
					// of it.
					Log.e(TAG, "", ex);
					handler.sendEmptyMessage(-4);
				} catch (IOException ex) {
					Log.e(TAG, "", ex);
					handler.sendEmptyMessage(-1);
				} catch (Exception ex) {
					// This method has no JSONException branch, so malformed JSON from
					// parseRecordId lands here and sends code 0.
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

	// 解析简单的json{"rid": 0}
	private long parseRecordId(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		int optInt = object.optInt("rid");
		long rid = optInt;
		return rid;
	}

	/**
	 * The result value is ignored; the button is enabled again on every outcome.
	 */
	protected void finishPost(Integer result) {
		activity.hideLoading();
		activity.sendButton.setEnabled(true);
	}

}
