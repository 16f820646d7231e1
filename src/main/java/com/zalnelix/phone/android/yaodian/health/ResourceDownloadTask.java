/*
 * Downloads one resource for ZalnelixYaodianService and broadcasts the outcome. call reads the URL
 * from the request bundle, fetches it with the HttpClient from AppManager and may cache the bytes.
 * It then sends an intent whose action is the bundle's "activity" string, with status 0 and the
 * data on success, or status -1 on failure.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

class ResourceDownloadTask implements Callable{
	final ZalnelixYaodianService service;
	private Bundle request;
	
	public ResourceDownloadTask(ZalnelixYaodianService service, Bundle request) {
		this.service = service;
		this.request = request;
	}

	@Override
	public Object call() {
		ZalnelixYaodianService service = this.service;
        //从消息中获取要请求的网络资源的URL地址
        String resURL = request.getString("url");
        AppManager context = AppManager.getInstance();
        HttpGet hg = new HttpGet(resURL); //创建HttpGet对象
        HttpResponse httpResponse = null;
        HttpEntity entity = null;
        byte[] data = null;
        try {
        	httpResponse = context.getHttpClient().execute(hg);
        	entity = httpResponse.getEntity();
        	// Any response that carries a body is taken as data, whatever its HTTP status code.
        	if (entity != null) {
        		//从获得的HttpEntity中取出数据
        		data = EntityUtils.toByteArray(entity);
        		// A missing "result.cache.type" reads as 0, which caches nothing. Value 2 hands
        		// the bytes to AppManager keyed by URL, and value 1 writes them to a file in the
        		// service's cache directory.
        		int cacheType = request.getInt("result.cache.type");
        		if(cacheType == 2) {
        			context.put(resURL, data);
        		}
        		else if(cacheType ==1) { //写入缓存文件，供下次使用
        			File cacheFile = new File(service.getCacheDir(),StringUtil.toFileName(resURL));
        			FileOutputStream fos = new FileOutputStream(cacheFile);
        			try {
        				fos.write(data, 0, data.length);
        				fos.flush();
        			} finally {
        				fos.close();
        			}
        		}
        		Log.i("ZalnelixYaodianService", "下载完成:" + request);
        	}
		} catch (Exception e) {
			// If an exception comes after the body was read, such as a failed cache write, data is
			// still set, so the success broadcast below is sent.
			hg.abort();
			Log.e("ZalnelixYaodianService", "下载网络资源:" + request + " exception:" + e.getMessage(),e);
		}
		
        // Both broadcasts carry the request bundle, and call always returns null.
        if(data != null) { //下载到了数据，发送给界面显示
        	Intent intent = new Intent();
        	intent.setAction(request.getString("activity"));
        	intent.putExtra("status", 0); //下载完毕并成功
        	intent.putExtra("request", request);
        	intent.putExtra("data", data); //保存服务器响应的数据
        	service.sendBroadcast(intent);//发送广播
        	Log.i("ZalnelixYaodianService", "发送下载的数据：" + intent);
        } 
        else { //下载错误，发出错误消息
        	Intent intent = new Intent();
        	intent.setAction(request.getString("activity"));
        	intent.putExtra("status", -1); //错误
        	intent.putExtra("request", request);
        	service.sendBroadcast(intent); //发送广播
        	Log.w("ZalnelixYaodianService", "下载数据出错，发送出错消息");
        }
		return null;
		
	}

}
