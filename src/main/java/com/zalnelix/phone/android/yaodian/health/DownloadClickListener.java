/*
 * Positive-button handler of the update dialog. It opens the download URL taken from the version
 * server's reply with an ACTION_VIEW intent.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class DownloadClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URL string comes from the "url" field of the version JSON.
		Uri uriUrl = Uri.parse(url);
		
		try{
			Intent intent=new Intent(Intent.ACTION_VIEW, uriUrl);
			task.index.startActivity(intent);
		}catch(ActivityNotFoundException e){
			
			AppLog.errorCause("Index-",e);
			Toast.makeText(task.index,"下载出错，请从官网或相关市场更新", Toast.LENGTH_SHORT).show();
		}
	}
	
	private final String url;
	
	DownloadClickListener(final VersionCheckTask task,final String url) {
		this.task = task;
		this.url = url;
	}
	
	final VersionCheckTask task;

}
