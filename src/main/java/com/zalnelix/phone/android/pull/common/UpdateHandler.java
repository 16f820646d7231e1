/*
 * Drives the update flow on the handler's thread according to the message code. Code 0 builds a
 * dialog from the server's JSON reply. Codes 1 and 2 post and refresh download notification 0.
 * Code 3 removes that notification and opens the installer for the downloaded file. The handler
 * reads and writes state on the shared UpdateApk and clears UpdateApk.instance when the flow ends
 * by error or by a finished download.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

/**
 * 执行更新操作的handler类
 *
 */
class UpdateHandler extends Handler {
    final UpdateApk apk;

    UpdateHandler(UpdateApk apk) {
        this.apk = apk;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                String strResult = msg.getData().getString("strResult");
                Log.d(UpdateApk.LOGTAG, "Update.handleMessage()" + "NEWVERSION..." + strResult);

                try {
                    JSONObject json = new JSONObject(strResult);
                    final String url = json.getString("url");
                    // This appends "-<version>.apk" to the base filename; for example, base "app"
                    // and version "2.1" give "app-2.1.apk". Case 3 builds the install path from
                    // this same field.
                    apk.filename += "-" + json.getString("version") + ".apk";
                    AlertDialog.Builder builder = new AlertDialog.Builder(apk.mContext);
                    builder.setTitle("发现新版本 " + json.getString("version")).setMessage(json.getString("changelog"));
                    builder.setPositiveButton("立即更新", new UpdateConfirmListener(this, url));
                    builder.setNegativeButton("以后再说", new UpdateCancelListener(this));
                    builder.create().show();
                } catch (Exception e) {
                    Log.e(UpdateApk.LOGTAG, e.getMessage());
                    UpdateApk.instance = null;
                }
            }
                break;
            case 1:
                Log.d(UpdateApk.LOGTAG, "Update.handleMessage()" + "STARTDOWNLOAD..." + apk.fileSize);
                apk.mNotificationManager.notify(0, apk.mNotification);
                break;
            case 2:
                Log.d(UpdateApk.LOGTAG, "Update.handleMessage()" + "UPDATEPROGRESS..." + apk.progress);
                // Progress is a 0–100 percentage stored on apk before this message is sent. The
                // view ids are looked up by resource name at run time.
                apk.mNotification.contentView.setProgressBar(apk.globalutils.getResid(apk.mApplicationContext, "id", "umeng_analyse_progress_bar"), 100, apk.progress, false);
                apk.mNotification.contentView.setTextViewText(apk.globalutils.getResid(apk.mApplicationContext, "id", "umeng_analyse_progress_text"), String.valueOf(apk.progress) + "%");
                apk.mNotificationManager.notify(0, apk.mNotification);
                break;
            case 3:
                Log.d(UpdateApk.LOGTAG, "Update.handleMessage()" + "FINISHDOWNLOAD..." );
                apk.mNotificationManager.cancel(0);
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Path and filename are joined with no separator, so path must already end with
                // one.
                i.setDataAndType(Uri.parse("file://" + apk.path + apk.filename),
                        "application/vnd.android.package-archive");
                // NEW_TASK is needed because the installer is started from the application context
                // rather than from an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apk.mApplicationContext.startActivity(i);
                UpdateApk.instance = null;
                break;
            default:
                break;
        }
    }
};
