/*
 * Keeps statistics that still await upload as one JSON array in the file
 * files/pull_collected_info. Both getCollectedInfo variants read that array and return it with one
 * new object appended, either a device-info record or a Gson-serialized EventMsg, without writing
 * anything. The caller then stores the result with saveCollectedInfo, which overwrites the whole
 * file, or removes the file with delFile.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.pull.bean.EventMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 尚未上传的统计信息，以 JSON 数组存在应用目录的文件中。调用者先拿到文件锁。
 */
public class CollectedInfoUtil {
	private static final String TAG = "CollectedInfoUtil";
	private static CollectedInfoUtil instance = null;
	private Context context;
	private File file;

	public static CollectedInfoUtil getInstance(Context context) {
		if (instance == null) {
			instance = new CollectedInfoUtil(context);
		}
		return instance;
	}

	private CollectedInfoUtil(Context context) {
		this.context = context.getApplicationContext();
		file = new File(this.context.getFilesDir(), "pull_collected_info");
	}

	/**
	 * 已保存的信息加上这一次的设备信息，tag 为来源
	 */
	public String getCollectedInfo(String tag) {
		return append(new DeviceInfoUtil(context).toJson(tag));
	}

	/**
	 * 已保存的信息加上这一条事件
	 */
	public String getCollectedInfo(EventMsg em) {
		return append(new Gson().toJson(em));
	}

	public void saveCollectedInfo(String info) {
		try {
			// Opening the stream truncates the file, so info must be the complete array, such as a
			// string returned by getCollectedInfo.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(info.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void delFile() {
		file.delete();
	}

	private String append(String json) {
		JSONArray array = new JSONArray();
		try {
			if (file.exists()) {
				byte[] data = new byte[(int) file.length()];
				FileInputStream in = new FileInputStream(file);
				try {
					int read = 0;
					// A single read may return fewer bytes than requested, so the loop continues
					// until the buffer is full.
					while (read < data.length) {
						read += in.read(data, read, data.length - read);
					}
				} finally {
					in.close();
				}
				// If parsing throws, this assignment never happens and array keeps the empty value
				// created above.
				array = new JSONArray(new String(data, "UTF-8"));
			}
		} catch (Exception e) {
			// an unreadable file starts the list again
			Log.e(TAG, e.getMessage(), e);
		}
		try {
			// If json is not a valid object, it is left out. For example, a saved array [{"a":1}]
			// plus bad input returns [{"a":1}] unchanged.
			array.put(new JSONObject(json));
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return array.toString();
	}
}
