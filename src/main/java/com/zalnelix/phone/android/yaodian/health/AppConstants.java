/*
 * Shared application constants: timeouts, page and item limits, preference keys for login and
 * settings, screen titles, numeric codes from -7 to 5, activity request codes, status strings,
 * image bounds and timing values. Fields in an interface are implicitly public static final, so
 * implementing classes can use these names unqualified.
 */
package com.zalnelix.phone.android.yaodian.health;

public interface AppConstants {

	public static final int TIMEOUT_SECONDS = 120;
	public static final int MAX_ITEM_COUNT = 250;
	public static final int PAGE_SIZE = 200;
	/**
	 * Holds a font tag, so the second word takes the color only when the text goes through an HTML
	 * parser such as Html.fromHtml; plain setText shows the tags as text.
	 */
	public static final String SLOGAN_HTML = "掌上<font color=\"7f746e\">药店</font>";

	/**
	 * These are storage keys. Renaming one leaves values saved under the old key unread.
	 */
	public static final String PREF_AUTO_LOADMORE = "pref_auto_loadmore";
	public static final String LOGIN_USERNAME_KEY = "login_username";
	public static final String LOGIN_USERID_KEY = "login_userid";
	public static final String LOGIN_PASSWORD_KEY = "login_password";
	public static final String RULE_DATA_KEY = "rule_data";

	public static final String RECOMMEND_APP_TITLE = "推荐应用";
	public static final String AUTO_UPDATE_TITLE = "自动更新";
	public static final String MANUAL_UPDATE_TITLE = "手动更新";
	public static final String ABOUT_TITLE = "关于安禾";

	public static final String MEDICINE_MALL_TITLE = "药品商城";
	public static final String MEDICINE_AD_TITLE = "药品广告";

	public static final int CODE_NEG_7 = -7;
	public static final int CODE_NEG_6 = -6;
	public static final int CODE_NEG_5 = -5;
	public static final int CODE_NEG_4 = -4;
	public static final int CODE_NEG_3 = -3;
	public static final int CODE_NEG_2 = -2;
	public static final int CODE_NEG_1 = -1;
	public static final int CODE_ZERO = 0;
	public static final int CODE_ONE = 1;
	public static final int CODE_TWO = 2;
	public static final int CODE_THREE = 3;
	public static final int CODE_FOUR = 4;
	public static final int CODE_FIVE = 5;

	public static final String PACKAGE_NAME = "com.lanterel.demo";

	/**
	 * The codes are not consecutive (100, 101, 105, 106). They only need to differ among the
	 * results that one activity handles.
	 */
	public static final int REQUEST_CODE_FIRST = 100;
	public static final int REQUEST_CODE_SECOND = 101;
	public static final int REQUEST_CODE_THIRD = 105;
	public static final int REQUEST_CODE_FOURTH = 106;

	public static final int MAX_VALUE_LIMIT = 1000000;

	public static final String NO_RESULT_TAG = "noresult";
	public static final String STATUS_OK = "OK";
	/**
	 * It is written without final, but an interface field is implicitly final, so it behaves like
	 * the others.
	 */
	public static String STATUS_ERROR = "ERROR";
	public static final String ENCODING_UTF8 = "UTF-8";
	public static final int IMAGE_MAX_WIDTH = 800;
	public static final int IMAGE_MAX_HEIGHT = 600;

	public static final String DEFAULT_CITY = "北京";
	public static final int DEFAULT_PAGE_SIZE = 10;

	/**
	 * Millisecond values: 300000 ms is five minutes and 3000 ms is three seconds.
	 */
	public static final int CACHE_EXPIRE_MS = 300000;

	public static final int SPLASH_DELAY_MS = 3000;

	/**
	 * The int literal 10 widens to 10.0f for this float constant.
	 */
	public static final float DEFAULT_SCALE = 10;

}
