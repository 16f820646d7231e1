/*
 * Supplies the splash screen image and refreshes it in the background.
 * getSplashScreenImageDrawable returns the file the database names, or the fallback resource
 * resId, and when online starts SplashScreenQueryTask. That task posts the server's list to
 * SplashScreenHandler, which starts one download per new image. downloadFile writes each file
 * under path and posts back so the handler can verify and record it. A single instance lives in a
 * static field, so the resId from the first getInstance call is the one used.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalnelix.phone.android.pull.bean.SplashScreenImage;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.NetworkUtil;
import com.zalnelix.phone.android.pull.util.PullServerDb;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SplashScreenImageUtil{
	/**
	 * Package-visible so SplashScreenHandler can reset it to null after a bad server reply.
	 */
	static SplashScreenImageUtil instance = null;
	final static String LOGTAG = LogUtil.makeLogTag(SplashScreenImageUtil.class);
	QueryUtil queryutil=null;
	private Context mContext;
	private Context mApplicationContext;
	
	private GlobalUtil globalutils=null;
	/**
	 * Message codes that must match the case labels in SplashScreenHandler.
	 */
	private final int NEWIMAGE = 0x00;
	private final int FINISHDOWNLOAD = 0x01;
	
	PullServerDb db;
	/**
	 * Latest list parsed from the server reply by SplashScreenHandler.
	 */
	SplashScreenImage[] splashScreenImages;
	private int mResId;
	/**
	 * Per-package directory on external storage. It ends in a separator, so file names can be
	 * appended directly.
	 */
	String path;
	
	Message msg;
	Handler mHandler;
	
	/**
	 * Lazy singleton without synchronization. Context and resId are used only by the call that
	 * creates the instance.
	 */
	public static SplashScreenImageUtil getInstance(Context context,int resId)
	{
		if(instance==null)
		{
			instance = new SplashScreenImageUtil(context,resId);
		}
		return instance;
	}
	
	/**
	 * Always throws, so the single instance cannot be duplicated by cloning.
	 */
	public Object clone(){
		throw new RuntimeException("SplashScreenImageUtil should not be cloned!");
	}
	
	private SplashScreenImageUtil(Context context,int resId)
	{
		mResId = resId;
		// Only the application context is kept, so the singleton holds no activity.
		mContext = context.getApplicationContext();
		mApplicationContext = mContext.getApplicationContext();
		queryutil = QueryUtil.getInstance(mApplicationContext);
		globalutils = GlobalUtil.getInstance();
		path = Environment.getExternalStorageDirectory()+ "/Acme/SplashScreenImage/" + mApplicationContext.getPackageName()+"/";
		File new_file = new File(path);//创建连接路径的file对象
 		// Creates the directory when it is absent or when a plain file occupies the path; the
 		// result of mkdirs is not checked.
 		if(!new_file.exists() || new_file.isFile()) //判断文件目录是否存在
 		{							 
 			new_file.mkdirs(); //创建文件目录
 		}
 		
		db = new PullServerDb(mApplicationContext);
		// The implicit no-argument Handler constructor binds to the calling thread's Looper. The
		// first getInstance call must therefore come from a thread that has one, typically the
		// main thread.
		mHandler = new SplashScreenHandler(this);
	}
			
	private void run(){
		Log.d(LOGTAG, "SplashScreenImageUtil.run()...");
		new Thread(new SplashScreenQueryTask(this)).start();
	}
	
	/**
	 * Runs on a worker thread. Streams the image at img_url in 1 KB chunks into a file named
	 * img_id under path, then posts FINISHDOWNLOAD with the image to the handler. Any failure,
	 * including an unknown or zero content length, is rethrown unchecked and no message is sent.
	 */
	public void downloadFile(SplashScreenImage si) {
		try {
			Log.d(LOGTAG, "SplashScreenImageUtil.downloadFile()...");
			URL url = new URL(si.img_url);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream fis = conn.getInputStream();
			FileOutputStream fos = null;
			try {
			int fileSize = conn.getContentLength();
			// A response without Content-Length reports -1 and is refused before any file is
			// created.
			if(fileSize<=0){
				throw new Exception("无法获知文件大小");
			}
			if(fis==null){
				throw new Exception("stream is null");
			}
			fos = new FileOutputStream(resolveImageFile(si.img_id));
			byte[] buf = new byte[1024];
			while(true)
			{
				int numread = fis.read(buf);
				if(numread == -1)
				{
					break;
				}
				fos.write(buf,0,numread);
			}
			} finally {
				// Both streams are closed in finally, so a failed read or write still releases
				// them.
				if(fis!=null){
					fis.close();
				}
				if(fos!=null){
					fos.close();
				}
			}
            // Sent only after reading to end of stream. The handler still checks the MD5 before
            // recording the image.
            Message msg = mHandler.obtainMessage(); 
            msg.what = FINISHDOWNLOAD; 
            Bundle b = new Bundle(); 
            b.putSerializable("SplashScreenImage",si);
            msg.setData(b); 
            msg.sendToTarget(); 
		} catch (Exception e) {
			// Rethrows the original checked exception unwrapped, so callers can receive an
			// IOException even though the method declares none.
			throw SplashScreenImageUtil.<RuntimeException>sneakyThrow(e);
		}
	}
	
	/**
	 * Canonicalizes both the directory and the joined path, then requires the target to sit inside
	 * the directory. An img_id such as ../x, or an absolute path that leaves the directory, is
	 * rejected with an IOException.
	 */
	private File resolveImageFile(String name) throws IOException {
		File base = new File(path).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		// Appending the separator keeps a sibling such as base-other from passing the prefix test.
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("invalid image id: " + name);
		}
		return target;
	}
	
	/**
	 * Returns null when the database reports an empty name; otherwise it decodes the file of that
	 * name under path.
	 */
	private Bitmap getSplashScreenImageBitmap(){
		String fileName = db.getSplashScreenImage();
		if(fileName.equals("")){
			return null;
		}else{
			return BitmapFactory.decodeFile(path + fileName);
		}
	}
	
	/**
	 * Decodes the recorded file, or loads the resId resource when the stored name is empty. When
	 * the network is up it also starts a background refresh, so a newly downloaded image appears
	 * only on a later call.
	 */
	public Drawable getSplashScreenImageDrawable(){
		Drawable d;
		String fileName = db.getSplashScreenImage();
		if(fileName.equals("")){
			d = mApplicationContext.getResources().getDrawable(mResId);
		}else{
			Bitmap bm = BitmapFactory.decodeFile(path + fileName);
			d = new BitmapDrawable(bm);
		}
		if(NetworkUtil.getNetStatus(mContext)){
			this.run();
		}
		return d;
	}
	
	// 不包装、不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to the inferred type parameter lets the compiler accept throwing any
		// Throwable. The RuntimeException return type exists only so callers can write throw.
		throw (T) thrown;
	}
}
