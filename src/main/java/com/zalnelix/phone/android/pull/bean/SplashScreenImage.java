/*
 * Serializable record of one splash-screen image, with all four fields held as strings.
 */
package com.zalnelix.phone.android.pull.bean;

import java.io.Serializable;

/**
 * 启动画面图片：img_id 同时是文件名和文件的 MD5；时间戳以秒计
 */
public class SplashScreenImage implements Serializable {
	private static final long serialVersionUID = 1L;

	public String img_id;
	public String img_url;
	public String starting_timestamp;
	public String expiration_timestamp;
}
