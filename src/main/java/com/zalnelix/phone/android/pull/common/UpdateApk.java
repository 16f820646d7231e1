/*
 * Self-update downloader with a progress notification. run starts a VersionCheckTask thread when
 * autoupdate is on. downloadApk runs on a worker thread and streams the APK from a URL into a file
 * named after the package under path. It posts STARTDOWNLOAD, UPDATEPROGRESS and FINISHDOWNLOAD
 * messages to UpdateHandler, and initNotification prepares the ongoing notification ahead of the
 * download. A single instance lives in a static field and is created on the first getInstance
 * call.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateApk {
	final static String LOGTAG = LogUtil.makeLogTag(UpdateApk.class);	
	static UpdateApk instance = null;
	Context mContext;
	Context mApplicationContext;
	QueryUtil queryutil=null;
	GlobalUtil globalutils=null;
	/**
	 * Percent reported so far, raised in steps of 5 by downloadApk.
	 */
	int progress = 0;
	/**
	 * Always true in this class, so every run starts the version check.
	 */
	private boolean autoupdate = true;
	String path;
	String filename;
	
	NotificationManager mNotificationManager;
	Notification mNotification;
	private static final int NOTIFY_ID = 0;
	Message msg; 
	Handler mHandler;
	
    /**
     * Message codes for UpdateHandler, which must use the same values.
     */
    private final int NEWVERSION = 0x00;
    private final int STARTDOWNLOAD = 0x01;
    private final int UPDATEPROGRESS = 0x02;
    private final int FINISHDOWNLOAD = 0x03;
    
	/**
	 * Only the first call's context is used; later contexts are ignored.
	 */
	public static UpdateApk getInstance(Context context)
	{
		if(instance==null)
		{
			instance = new UpdateApk(context);
		}
		return instance;
	}
	
	public Object clone(){
		throw new RuntimeException("UpdateApk should not be cloned!");
	}
	
	private UpdateApk(Context context)
	{
		// mContext keeps the context exactly as passed, and initNotification resolves the layout
		// resource through it.
		mContext = context;
		mApplicationContext = mContext.getApplicationContext();
		queryutil = QueryUtil.getInstance(mApplicationContext);
		globalutils = GlobalUtil.getInstance();
		
		// Per-package update directory on external storage, created below if missing.
		path =Environment.getExternalStorageDirectory()+"/Acme/Update/"+mApplicationContext.getPackageName()+"/";
		File new_file = new File(path);//创建连接路径的file对象
 		if(!new_file.exists() || new_file.isFile()) //判断文件目录是否存在
 		{							 
 			new_file.mkdirs(); //创建文件目录
 		}
 		// The APK file is named after the package with no extension, so each download overwrites
 		// the previous one.
 		filename = mApplicationContext.getPackageName(); 
 		
 		initNotification();
 		
		mHandler = new UpdateHandler(this);
	}
	
	/**
	 * Builds the ongoing notification once. It uses a RemoteViews layout found by resource name,
	 * set to a progress bar at 0 of 100, the text 0% and the title. The content intent wraps an
	 * empty Intent.
	 */
	private void initNotification() { 
		long when = System.currentTimeMillis(); 
		mNotification = new Notification(android.R.drawable.stat_sys_download, "正在更新应用程序...", when); 
		mNotificationManager = (NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE); 
		// FLAG_ONGOING_EVENT keeps the notification from being dismissed by the user while it is
		// shown.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT; 
		 
    	RemoteViews contentView = new RemoteViews(mApplicationContext.getPackageName(), globalutils.getResid(mContext, "layout", "umeng_analyse_download_notification"));  
    	contentView.setProgressBar(globalutils.getResid(mApplicationContext, "id", "umeng_analyse_progress_bar"), 100, 0, false); 
    	contentView.setTextViewText(globalutils.getResid(mApplicationContext, "id", "umeng_analyse_progress_text"), "0%"); 
    	contentView.setTextViewText(globalutils.getResid(mApplicationContext, "id", "umeng_analyse_title"), "正在更新应用程序..."); 
    	contentView.setTextViewText(globalutils.getResid(mApplicationContext, "id", "umeng_analyse_description"), ""); 
    	contentView.setImageViewResource(globalutils.getResid(mApplicationContext, "id", "umeng_analyse_appIcon"), android.R.drawable.stat_sys_download); 
    	mNotification.contentView = contentView; 
    	 
    	Intent nullIntent = new Intent(); 
    	PendingIntent contentIntent=PendingIntent.getActivity(mApplicationContext, 0, nullIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
    	mNotification.contentIntent = contentIntent; 
	}
	
	public void run(){
		Log.d(LOGTAG, "UpdateApk.run()...");
		if(autoupdate){
			new Thread(new VersionCheckTask(this)).start();
		}
	}
	
	/**
	 * fileSize holds the Content-Length of the current download; downLoadFileSize counts the bytes
	 * written so far.
	 */
	int fileSize;
	private int downLoadFileSize;
	/**
	 * Blocking download for a worker thread. Any failure, including an unknown or zero length, is
	 * rethrown unchecked after the finally block closes both streams.
	 */
	public void downloadApk(String url) {
		InputStream fis = null;
		FileOutputStream fos = null;
		try {
			URL getUrl = new URL(url);
			URLConnection conn = getUrl.openConnection();
			conn.connect();
			fis = conn.getInputStream();
			fileSize = conn.getContentLength();
			if(fileSize<=0){
				throw new Exception("无法获知文件大小");
			}
			if(fis==null){
				throw new Exception("stream is null");
			}
			fos = new FileOutputStream(path + filename);
			downLoadFileSize = 0;
            // STARTDOWNLOAD is posted only after the output file has opened.
            msg = mHandler.obtainMessage(); 
            msg.what = STARTDOWNLOAD; 
            msg.sendToTarget(); 
			byte[] buf = new byte[1024];
			while(true)
			{
				int numread = fis.read(buf);
				if(numread == -1)
				{
					break;
				}
				fos.write(buf,0,numread);
				downLoadFileSize += numread;
				// The long cast keeps bytes*100 from overflowing int for files above about 21 MB.
				// A message is sent when the real percentage exceeds progress by more than 5, and
				// progress then rises by 5. For example, with fileSize 10000, 1024 bytes give 10,
				// and 10-5 > 0, so progress becomes 5; 2048 bytes give 20, and 20-5 > 5, so it
				// becomes 10.
				if(((long) downLoadFileSize*100/fileSize) - 5 > progress){
					progress+=5;
		            msg = mHandler.obtainMessage(); 
		            msg.what = UPDATEPROGRESS; 
		            msg.sendToTarget(); 
				}
			}
            msg = mHandler.obtainMessage(); 
            msg.what = FINISHDOWNLOAD; 
            msg.sendToTarget(); 
			fis.close();
			fos.close();
		} catch (Exception e) {
			throw UpdateApk.<RuntimeException>sneakyThrow(e);
		} finally {
			// Closing again in finally covers the exception path, and any error from the repeated
			// close is ignored.
			try { if (fos != null) fos.close(); } catch (Exception ignored) {}
			try { if (fis != null) fis.close(); } catch (Exception ignored) {}
		}
	}	
	
	// 不包装、不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked exception leave the method undeclared; callers
		// write throw only to satisfy the compiler.
		throw (T) thrown;
	}
}
