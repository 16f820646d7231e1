/*
 * Stand-in for the share SDK's service (outside code that no registry serves). No social
 * network can be reached: share() takes the text and picture, keeps them as the last share and
 * answers through the callback at once, as the real service answers once the data is sent.
 */
package com.umeng.api.sns;

import android.content.Context;

public class UMSnsService {

	/** The networks a share can go to. */
	public enum SHARE_TO {
		RENR
	}

	/** Told whether the share was sent. */
	public interface DataSendCallbackListener {

		void onDataSendSuccessed();

		void onDataSendFailed(String reason);
	}

	private static String lastText;
	private static byte[] lastPicture;

	/**
	 * Sends a share. A share with neither text nor picture has nothing to send and fails.
	 */
	public static void share(Context context, String text, byte[] picture, DataSendCallbackListener listener) {
		if ((text == null || text.length() == 0) && picture == null) {
			listener.onDataSendFailed("分享内容为空");
			return;
		}
		lastText = text;
		lastPicture = picture;
		listener.onDataSendSuccessed();
	}

	public static String getLastText() {
		return lastText;
	}

	public static byte[] getLastPicture() {
		return lastPicture;
	}
}
