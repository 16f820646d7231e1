/*
 * The three success callbacks carry no data, while onMessagePosted passes a text.
 */
package com.zalnelix.phone.android.yaodian.health.util;

/**
 * 登录、退出、注册和发表评论的结果回调
 */
public interface LoginListener {

	void onLoginSuccess();

	void onLogoutSuccess();

	void onRegisterSuccess();

	void onMessagePosted(String msg);
}
