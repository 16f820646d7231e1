/*
 * Serializable holder for a user's ID, third-party account, name, password and login flag.
 */
package com.zalnelix.phone.android.yaodian.hd.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String uid; // 用户ID
	public String pid; // 第三方账号
	public String uname = null; // 用户名称
	public String upw; // 用户密码
	public boolean login = false; // 是否登陆

}
