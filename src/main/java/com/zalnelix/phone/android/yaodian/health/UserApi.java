/*
 * Single shared helper for account requests. login posts the name and password and filters out
 * failure codes, fetchResponse performs a plain GET, and the constants name the preference keys
 * used for the stored login.
 */
package com.zalnelix.phone.android.yaodian.health;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

import java.util.HashMap;

/**
 * 提供与用户帐号相关的操作的API类。
 * 该类保存了和用户帐号相关的键名，并提供了相关的方法接口以向服务器提交相应的请求而获得相应的结果字符串。
 * 该类的实例是一个单实例。
 */
public class UserApi {
    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 根据给定的登录URL和帐号、密码进行登录操作。
     * @param loginUrl
     * @param username
     * @param password
     * @return 如果返回不为空，则成功。
     */
    public String login(String loginUrl, String username, String password) {
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("username", username);
        params.put("password", password);
        String resp = HttpUtil.fetchWithParams(loginUrl, params);
        // A null reply or one of the codes "-1", "-2" and "-4" becomes null; every other reply,
        // such as a user id, is passed back unchanged.
        if (resp == null
                || "-1".equals(resp)
                || "-2".equals(resp)
                || "-4".equals(resp)) {
            return null;
        } else {
            return resp;
        }
    }

    /**
     * 获取指定URL的服务器返回的结果字符串。
     * @param url 请求的URL。
     * @return 不为空则成功。
     */
    public String fetchResponse(String url) {
        return HttpUtil.get(url);
    }

    /**
     * Null until getInstance first runs.
     */
    private static UserApi instance = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 用户相关常量
     */
    /**
     * 登录用户ID的键名。
     */
    public final static String LOGIN_USERID_KEY = "login_userid";
    
    /**
     * 登录用户帐号的键名。
     */
    public final static String LOGIN_USERNAME_KEY = "login_username";
    
    /**
     * 登录用户密码的键名。
     */
    public final static String LOGIN_PASSWORD_KEY = "login_password";

    /**
     * 用户随机码的键名。
     */
    public static final String USER_RANDOM_CODE_KEY = "user_random_code";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UserApi() {
    }
}
