/*
 * Plain data holder for one event record; every field is public.
 */
package com.zalnelix.phone.android.pull.bean;

/**
 * 一条事件统计：事件名、用户、附加信息、时间（秒）、应用与渠道
 */
public class EventMsg {
	public String event;
	public String user_id;
	public String value;
	public long time;
	public String app_id;
	public String channel;
}
