package com.zalnelix.phone.android.pull.bean;

/**
 * 一页推荐应用，num 为总数，start 为本页起始位置；empty 表示没有推荐应用
 */
public class AppInfoAndNum {
	public boolean empty;
	public AppInfo[] applist;
	public int num;
	public int start;
}
