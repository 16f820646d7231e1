/*
 * Update check that runs on a background thread. It asks the version server whether this app
 * version is outdated and, on the UI thread, shows a dialog with download, later and never-remind
 * choices. fetchVersion returns a parsed JSONObject or null, and showUpdateDialog shows nothing
 * for null. The dialog buttons get this task so they can reach the Index activity and its
 * preferences.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckTask extends AsyncTask<Void, Void, JSONObject> {
	
	public VersionCheckTask(final Index index) {
		 this.index = index;
	 }

	final Index index;

	@Override
	protected JSONObject doInBackground(Void... params) {
		return fetchVersion(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		showUpdateDialog(result);
	}
	
	
	/**
	 * 版本检测
	 */
	protected JSONObject fetchVersion(Void... params) {
		
		// The query adds app_id, os=android and the installed version name to the configured
		// version URL.
		String urlString = index.getString(R.string.version_url) + "&app_id="
				+ index.getString(R.string.app_id) + "&os=android&version="
				+ index.getVersionName();
		HttpGet request = new HttpGet(urlString);
		try{
			HttpResponse response = AppManager.getInstance().getHttpClient().execute(request);
			AppLog.trace("请求成功");
			// Only HTTP 200 bodies are examined; any other status is logged and yields null.
			if (response.getStatusLine().getStatusCode() == 200) {
				AppLog.trace("成功");
				String result = EntityUtils.toString(response.getEntity());
				/**0返回数据表示失败 不解析**/
				if (result.equalsIgnoreCase(null) || result.equalsIgnoreCase("0")
						|| result.equalsIgnoreCase("-1") || result.equalsIgnoreCase("-2")) {
					AppLog.trace("失败");
					
				} else {
					try {
						AppLog.trace("Index-versioncheck.url.resp=" + result);
						// Any other body must be a JSON object; a parse failure is logged and
						// yields null.
						return  new JSONObject(result);
					} catch (JSONException e) {
						AppLog.errorCause("Index-解析更新服务器返回的数据出错",e);
					}
				}
			} else {
				AppLog.printError("Index-请求更新服务器错误!");
			}
		}catch(Exception e){
			AppLog.errorCause("Index-"+ e.getMessage(), e);
			// On any failure while sending or reading, the request is aborted and null is
			// returned.
			request.abort();// 关闭
		}
		return null;
	}
	
	/**
	 *  提示下载应用新版本
	 */
	protected void showUpdateDialog(JSONObject json) {
		super.onPostExecute(json);
		// Null stands for no update, a server refusal or an error, and none of these show a
		// dialog.
		if (json == null) {
			AppLog.trace("json == null");
		} else {
			try {
				
					// The url, version and changelog fields are all needed. A missing one throws,
					// which is caught below, so no dialog appears.
					final String url = json.getString("url");
					AlertDialog dialog = new AlertDialog.Builder(index)
							.setTitle("发现新版本 "+ json.getString("version"))
							.setMessage(json.getString("changelog"))
							// 服务器返回更新内容更新说明changelog
							.setPositiveButton("下载安装",
									new DownloadClickListener(this,url))
							.setNegativeButton("下次提醒", null).setNeutralButton("不再提醒", new NeverRemindListener(this))
							.create();
					dialog.show();// 显示对话框
				
			} catch (Exception e) {
				AppLog.errorCause("Index-处理版本检查出错",e);
			}
		}
	}

}
