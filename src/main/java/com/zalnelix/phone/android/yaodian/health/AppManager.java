/*
 * Holds process-wide shared state behind one lazily created instance: a pooled HTTP client, three
 * in-memory BitmapCache objects, a disk cache, the set of live activities and a caller-supplied
 * extras map. The constructor runs init, which builds each of these members. release shuts the
 * HTTP client down and rebuilds it while emptying the caches. getBytes and getString layer the
 * disk cache over HttpUtil, storing each fetched body on disk under the hash code of its URL.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.DiskCache;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class AppManager {
	private static final String TAG = "GlobalContext";
	
	public static final String KEY_DATA = "data";
	
	/**
	 * Set on the first getInstance call and never reset by this class.
	 */
	private static AppManager instance = null;
	private BitmapCache objectCache = null;
	private DiskCache diskCache = null;
	private HashMap extras = null;
	private BitmapCache secondaryCache = null;
	private BitmapCache tertiaryCache = null;
	
	private HashSet activities = null;
	
    private HttpClient httpClient = null;
	
	private AppManager() {
		init();
	}
	
	public static AppManager getInstance() {
		if(instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * Refused with an unchecked exception so that no second instance can be made by copying.
	 */
	@Override
	public Object clone() {
		throw new RuntimeException("GlobalContext should not be cloned!");
	}

	public void init() {
		this.initHttp();
		this.objectCache = new BitmapCache();
		this.secondaryCache = new BitmapCache();
		this.tertiaryCache = new BitmapCache();
		this.activities = new HashSet();
		
		// 磁盘缓存
		diskCache = new DiskCache(KEY_DATA);
	}
	
	public HashSet getActivities() {
		return activities;
	}
	
	public void registerActivity(Activity activity) {
		if(activity != null) {
			activities.add(activity);
		}
	}
	
	public void unregisterActivity(Activity activity) {
		if(activity != null) {
			activities.remove(activity);
		}
	}
	
	/**
	 * The pool allows 100 connections in total and speaks HTTP/1.1. Only the plain http scheme on
	 * port 80 is registered, so a URL with any other scheme has no socket factory in this client.
	 */
	private void initHttp() {
		Log.i(TAG, "初始化http");
		BasicHttpParams params = new BasicHttpParams();
		ConnManagerParams.setMaxTotalConnections(params, 100);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	    
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, params);
	}
	
	/**
	 * Closes every pooled connection, then builds a fresh client so getHttpClient still returns a
	 * usable one after release.
	 */
	private void shutdownHttp() {
		this.httpClient.getConnectionManager().shutdown();
		this.initHttp();
	}
	
	public HttpClient getHttpClient() {
		if(httpClient == null) {
			this.initHttp();
		}
		return httpClient;
	}

	/**
	 * The mutators lock on this instance; get does not.
	 */
	public synchronized void put(String k, Object v) {
		objectCache.put(k, v);
	}
	
	public synchronized void clear() {
		objectCache.clear();
	}
	
	public synchronized void remove(String k) {
		objectCache.remove(k);
	}
	
	public Object get(String k) {
		return objectCache.get(k);
	}
	
	public BitmapCache getObjectCache() {
		return this.objectCache;
	}
	
	/**
	 * Shuts the HTTP pool down first, leaving a new client in place. It then empties each
	 * in-memory cache that has entries, and finally the disk cache. The instance itself stays
	 * usable.
	 */
	public void release() {
		shutdownHttp();
		
		if(this.objectCache != null && this.objectCache.size() > 0) {
			this.objectCache.clear();
		}
		
		if(this.secondaryCache != null && this.secondaryCache.size() > 0) {
			this.secondaryCache.clear();
		}
		
		if(this.tertiaryCache != null && this.tertiaryCache.size() > 0) {
			this.tertiaryCache.clear();
		}
		
		// clear disk
		if(this.diskCache != null) {
			this.diskCache.clear();
		}
	}
	
	public BitmapCache getSecondaryCache() {
		return this.secondaryCache;
	}
	
	public DiskCache getDiskCache() {
		return this.diskCache;
	}

	public BitmapCache getTertiaryCache() {
		return this.tertiaryCache;
	}
	
	/**
	 * Keeps the caller's map by reference, so later changes to it show through getExtras.
	 */
	public void save(HashMap extras) {
		this.extras = extras;
	}
	
	public HashMap getExtras() {
		return this.extras;
	}
	
	/**
	 * Returns null when no bytes come back or the body is empty; otherwise decodes the bytes as
	 * UTF-8.
	 */
	public String getString(String url, boolean onlyCache) {
		String ret = null;
		byte[] b = getBytes(url, onlyCache);
		if(b != null && b.length != 0) {
			try {
				ret = new String(b, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Disk entries are keyed by url.hashCode() and stamped with the fetch time in milliseconds.
	 */
	public byte[] getBytes(String url, boolean onlyCache) {
		byte[] b = null;
		int hc = url.hashCode();
		// With onlyCache true, the network is tried first and a hit is written to disk; a miss
		// falls through to the disk copy and then one more network attempt. With it false, the
		// disk is read first and the network only on a miss.
		if(onlyCache) {
			b = HttpUtil.getBytes(url);
			if(b != null) {
				diskCache.put(hc, b, System.currentTimeMillis());
			}
		}
		if(b == null) {
			b = diskCache.get(hc, 0L);
		}
		if(b == null) {
			b = HttpUtil.getBytes(url);
			if(b != null) {
				diskCache.put(hc, b, System.currentTimeMillis());
			}
		}
		return b;
	}
	
}
