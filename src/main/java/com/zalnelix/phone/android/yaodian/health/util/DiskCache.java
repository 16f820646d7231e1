/*
 * Keeps byte arrays as files named by an int key in a subfolder of root, and treats each file's
 * modification time as the time it was stored. The constructor reads root, so root has to be set
 * before a DiskCache is created. Locking is per instance, so two DiskCache objects on the same
 * folder do not block each other.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 磁盘缓存：应用缓存目录下 dir 中的文件，文件名为键（URL 的 hashCode），修改时间为存入时间
 */
public class DiskCache {
	private static final String TAG = "DiskCache";
	/** The app's cache folder (Context.getCacheDir()), set by YdApp when the app starts. */
	public static File root;
	private File dir;

	public DiskCache(String dir) {
		this.dir = new File(root, dir);
		this.dir.mkdirs();
	}

	/**
	 * maxAge 毫秒内存入的数据；maxAge 为 0 时不论存入多久。没有时返回 null
	 */
	public synchronized byte[] get(int key, long maxAge) {
		File file = new File(dir, String.valueOf(key));
		// Example: with maxAge 60000, a file last modified 90 s ago returns null. With maxAge 0
		// the age check is skipped.
		if (!file.exists() || (maxAge > 0 && System.currentTimeMillis() - file.lastModified() > maxAge)) {
			return null;
		}
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) {
					read += in.read(data, read, data.length - read);
				}
			} finally {
				in.close();
			}
			return data;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	public byte[] readBytes(int key, long maxAge) {
		return get(key, maxAge);
	}

	public synchronized void put(int key, byte[] data, long time) {
		File file = new File(dir, String.valueOf(key));
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			// get measures age from this time, so passing an older time makes the entry expire
			// sooner.
			file.setLastModified(time);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
			file.delete();
		}
	}

	public synchronized void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
