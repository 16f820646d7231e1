/*
 * Asks the update server whether a newer app version exists and shows the answer on the MainMore
 * screen. The background step builds a query URL, fetches it, and returns parsed JSON only when
 * the server offers an update. onPostExecute then shows either a dialog with download, later and
 * never-again buttons, or a toast. checkFailed tells a failed check apart from an app that is
 * already up to date.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckTask2 extends AsyncTask<Void, Void, JSONObject> {
    final MainMore mainMore;
    /**
     * Set on the background thread and read in onPostExecute; AsyncTask makes the write visible
     * there.
     */
    private boolean checkFailed;

    protected JSONObject doInBackground(Void... unused) {
    	return fetchVersionInfo(unused);
    }

    protected void onPostExecute(JSONObject info) {
    	showUpdateDialog(info);
    }

    public VersionCheckTask2(MainMore mainMore) {
        this.mainMore = mainMore;
    }

    protected JSONObject fetchVersionInfo(Void... test) {
        // Example: a version name of "2.1" ends the URL with "&os=android&version=2.1".
        String url = mainMore.getString(R.string.check_version_url).toString() + "&app_id=" + mainMore.getString(R.string.app_id).toString() + "&os=android&version=" + mainMore.getVersionName();
        HttpGet httpRequest = new HttpGet(url);
        HttpResponse httpResponse;
        try {
            httpResponse = AppManager.getInstance().getHttpClient().execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 200
                String resp = EntityUtils.toString(httpResponse.getEntity());
                // The replies "0", "-1" and "-2" all mean no update, and they return before
                // checkFailed is set.
                if (resp.equalsIgnoreCase(null) || resp.equalsIgnoreCase("0") || resp.equalsIgnoreCase("-1")|| resp.equalsIgnoreCase("-2")) // 不需要更新
                    return null;
                else {
                	try {
						AppLog.trace("com.zalnelix.phone.android.yaodian.MainMore-versioncheck.url.resp="+resp);
						JSONObject info = new JSONObject(resp);
						return info;
					} catch (JSONException e) {
						AppLog.errorCause("com.zalnelix.phone.android.yaodian.MainMore-解析更新服务器返回的数据出错",e);
					}
                }
            } else {
            	AppLog.printError("com.zalnelix.phone.android.yaodian.MainMore-请求更新服务器错误!");
            }
        } catch (Exception e) {
        	AppLog.errorCause("com.zalnelix.phone.android.yaodian.MainMore-" + e.getMessage(),e);
            httpRequest.abort();
        }
        // Only a failure gets here; 不需要更新 returned above.
        checkFailed = true;
        return null;
    }

    protected void showUpdateDialog(JSONObject info){
    	super.onPostExecute(info);
        if (info == null) {
            Toast.makeText(mainMore.activity, checkFailed ? "检查更新失败" : "已经是最新版本", Toast.LENGTH_LONG).show();
            mainMore.manualUpdateLayout.setClickable(true);
        } else {
            try {
            	// A reply without a url, version or changelog key throws here and skips the
            	// dialog. manualUpdateLayout is still made clickable again below.
            	String url = info.getString("url");
            	new AlertDialog.Builder(mainMore.activity)
            	.setTitle("发现新版本 "+info.getString("version"))
            	.setMessage(info.getString("changelog"))
            	.setPositiveButton("下载安装", new UpdateDownloadListener(this, url))
            	.setNegativeButton("下次提醒", null)
            	.setNeutralButton("不再提醒", new DisableAutoCheckListener(this))
            	.create()
            	.show();
            } catch (Exception e) {
                AppLog.errorCause("com.zalnelix.phone.android.yaodian.MainMore-处理版本检查出错",e);
            }
            mainMore.manualUpdateLayout.setClickable(true);
        }
    }
}
