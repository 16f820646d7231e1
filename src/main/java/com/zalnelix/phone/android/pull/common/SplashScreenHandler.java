/*
 * Main-thread side of the splash image refresh. A what=0 message carries the server's JSON list.
 * The handler parses it into the util's splashScreenImages and starts a download thread for every
 * image whose img_id is not yet in the database. A what=1 message follows a finished download and
 * records the image only when the file's MD5 equals its img_id.
 */
package com.zalnelix.phone.android.pull.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.pull.bean.SplashScreenImage;

class SplashScreenHandler extends Handler{
	final SplashScreenImageUtil splashScreenUtil;

	SplashScreenHandler(SplashScreenImageUtil splashScreenImageUtil) {
		splashScreenUtil = splashScreenImageUtil;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        case 0: // NEWIMAGE
                //此处可以更新UI
                Bundle b = msg.getData();
                String strResult = b.getString("strResult");
                Log.d(SplashScreenImageUtil.LOGTAG, "SplashScreenImageUtil.handleMessage()NEWIMAGE..."+strResult);
                try{
                    Gson parser=new Gson();
                    // Parsing replaces the previous array. A malformed reply, or a literal null
                    // that yields a null array, throws into the catch below.
                    splashScreenUtil.splashScreenImages = parser.fromJson(strResult,SplashScreenImage[].class);
                    for(SplashScreenImage si : splashScreenUtil.splashScreenImages){
                    	if(!splashScreenUtil.db.existsSplashScreenImage(si.img_id))
                    	{
                    		new Thread(new SplashScreenDownloadTask(this,si)).start();
                    	}
                    }
                }catch(Exception e){
                	Log.e(SplashScreenImageUtil.LOGTAG, e.getMessage());
                	// Clearing the shared instance makes the next getInstance call build a fresh
                	// util after a failed parse.
                	splashScreenUtil.instance = null;
                }
                break;
        case 1: // FINISHDOWNLOAD
        	SplashScreenImage si = (SplashScreenImage) msg.getData().getSerializable("SplashScreenImage");
        	Log.d(SplashScreenImageUtil.LOGTAG, "SplashScreenImageUtil.handleMessage()FINISHDOWNLOAD..."+Md5Util.getFileMd5(splashScreenUtil.path+si.img_id));
        	String s = Md5Util.getFileMd5(splashScreenUtil.path+si.img_id);
        	// img_id is compared, ignoring case, with the MD5 of the downloaded file, so a
        	// truncated or altered file is not registered.
        	if(si.img_id.equalsIgnoreCase(s)){
        		splashScreenUtil.db.addSplashScreenImage(si);
        	}
        	break;
        default:
                break;
        }
    }
}
