/*
 * Worker-thread step of the splash refresh. It asks the server for the image list and, unless the
 * reply is null, "-1" or an empty JSON array, hands the raw JSON to SplashScreenHandler as a
 * what=0 message handled on the handler's thread.
 */
package com.zalnelix.phone.android.pull.common;

import android.os.Bundle;

class SplashScreenQueryTask implements Runnable{
	final SplashScreenImageUtil splashScreenUtil;

	SplashScreenQueryTask(SplashScreenImageUtil splashScreenUtil) {
		this.splashScreenUtil = splashScreenUtil;
	}

	@Override
	public void run() {
		String result = this.splashScreenUtil.queryutil.getSplashScreenImageUrl();
		if(result==null || result.equals("-1") || result.equals("[]")){
			return;
		}
        //其中message.what是自定义的int值 
        //用bundle发送string类型的值 
       splashScreenUtil.msg = splashScreenUtil.mHandler.obtainMessage(); 
       // 0 must match the case in which the handler parses the list.
       splashScreenUtil.msg.what = 0; // NEWIMAGE
       Bundle bl = new Bundle(); 
       bl.putString("strResult", result); 
       splashScreenUtil.msg.setData(bl); 
       splashScreenUtil.msg.sendToTarget(); 
	}
}
