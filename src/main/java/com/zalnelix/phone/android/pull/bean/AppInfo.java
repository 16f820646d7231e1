/*
 * Plain data holder with four public string fields and no behaviour.
 */
package com.zalnelix.phone.android.pull.bean;

/**
 * 推荐应用：名称、简介、图标地址、下载地址
 */
public class AppInfo {
	public String app_name;
	public String app_des;
	public String app_img;
	public String app_url;
}
