/*
 * Builds the HTTP requests the push client sends to its servers and turns the replies into maps,
 * strings or bean objects. A single shared instance is kept in a static field. Its constructor
 * reads the server URLs and app id from string resources looked up by name, and the channel from
 * the app's manifest meta-data. Each request method appends query parameters to those stored URLs
 * and calls GlobalUtil's httpGet or httpPost. Replies of "-1" and "0" (and "-2" for the app list)
 * are treated as status codes rather than JSON.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.pull.bean.AppInfo;
import com.zalnelix.phone.android.pull.bean.AppInfoAndNum;
import com.zalnelix.phone.android.pull.bean.EventMsg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtil {
    public final static String TAG = "QueryUtil";

    /**
     * Shared instance, created on first use by getInstance.
     */
    private static QueryUtil queryutil = null;
    private GlobalUtil globalutils = null;

    private String baseurl = null;
    private String analysisurl = null;
    private String channle = null;
    private String version_check_url = null;
    private String splashscreen_image_url = null;
    private String rule_baseurl = null;
    private String app_id = null;

    private Context context = null;

    private QueryUtil(Context context) {
	// The application context outlives any activity, so keeping it in the static singleton does
	// not keep an activity alive.
	this.context = context.getApplicationContext();
	globalutils = GlobalUtil.getInstance();
	this.init(context);
    }

    /**
     * The first caller's context decides the configuration; later calls return the same instance
     * and ignore their argument.
     */
    public static QueryUtil getInstance(Context context) {
	if (queryutil == null) {
	    queryutil = new QueryUtil(context);
	}
	return queryutil;
    }

    /**
     * Throwing here keeps the singleton from being copied through clone.
     */
    protected Object clone() throws CloneNotSupportedException {
	throw new CloneNotSupportedException();
    }

    public void init(Context context) {
	// Each value comes from a string resource located by name through getResid.
	app_id = context.getString(this.globalutils.getResid(context, "string", "Pull_app_id"));
	baseurl = context.getString(this.globalutils.getResid(context, "string", "Pull_server_base_url"));
	analysisurl = context.getString(this.globalutils.getResid(context, "string", "Pull_server_analysis_url"));
	version_check_url = context.getString(this.globalutils.getResid(context, "string", "pull_version_check_url"));
	splashscreen_image_url = context.getString(this.globalutils.getResid(context, "string",
		"pull_splashscreen_image_url"));
	rule_baseurl = context.getString(this.globalutils.getResid(context, "string", "pull_phone_rule_url"));
	try {
	    Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
		    PackageManager.GET_META_DATA).metaData;
	    // channle stays null when there is no meta-data or no channel key, and queryAppList then
	    // leaves the parameter out.
	    if (bundle != null) {
		if (bundle.containsKey("UMENG_CHANNEL"))// Umeng对接获取渠道消息
		{
		    channle = (String) bundle.get("UMENG_CHANNEL");
		    Log.i(TAG, "UMENG_CHANNEL: " + channle);
		}
	    }
	} catch (PackageManager.NameNotFoundException e) {
	    Log.e(TAG, e.getMessage(), e);
	}
    }

    /**
     * 查询推送消息接口
     */
    public HashMap queryMsg(String app_id, int msg_id) {
	String tag = "queryMsg";
	// For example, app_id a1 and msg_id 5 append ?app_id=a1&msg_id=5&type=check_msg to baseurl.
	String url = baseurl + "?app_id=" + app_id + "&msg_id=" + msg_id + "&type=check_msg";
	Log.i(TAG, tag + ".url：" + (url == null ? "null" : url));
	String strResult = this.globalutils.httpGet(url);
	Log.i(TAG, tag + ".strResult：" + (strResult == null ? "null" : strResult));
	if (strResult != null) {
	    // The replies "-1" and "0" are not parsed and give null, the same result as a failed
	    // request or unparsable JSON, so callers cannot tell these cases apart.
	    if (strResult.equals("-1") || strResult.equals("0")) {
		return null;
	    } else {
		HashMap map = new HashMap();
		JSONObject jsonresult;
		try {
		    jsonresult = new JSONObject(strResult);
		    // Copies each top-level key into the map as a string, so nested objects and numbers
		    // arrive in their string form.
		    Iterator ite = jsonresult.keys();
		    String key;
		    while (ite.hasNext()) {
			key = (String) ite.next();
			map.put(key, jsonresult.getString(key));
		    }
		} catch (JSONException e) {
		    Log.e(TAG, e.getMessage(), e);
		    return null;
		}
		return map;
	    }
	} else {
	    Log.e(TAG, "请求服务器错误!");
	    return null;
	}
    }

    /**
     * 向服务器发送设备信息
     */
    public String PostMsg(String device_info) {
	String url = null;
	try {
	    // device_info is URL-encoded as UTF-8 because it goes into the query string.
	    url = baseurl + "?device_info=" + URLEncoder.encode(device_info, "UTF-8") + "&type=post_msg";
	} catch (UnsupportedEncodingException e) {
	    Log.e(TAG, e.getMessage(), e);
	}

	String strResult = this.globalutils.httpGet(url);
	return strResult;
    }

    /***
     * 查询推送消息并发送设备信息
     */
    public HashMap queryAndPostMsg(String app_id, int msg_id, String device_info) {
	HashMap map = null;
	String url = null;
	try {
	    // Carries both the message query and the device info in one request; the reply is handled
	    // as in queryMsg.
	    url = baseurl + "?app_id=" + app_id + "&msg_id=" + msg_id + "&device_info="
		    + URLEncoder.encode(device_info, "UTF-8") + "&type=check_and_post_msg";
	} catch (UnsupportedEncodingException e) {
	    Log.e(TAG, e.getMessage(), e);
	}
	String strResult = this.globalutils.httpGet(url);
	if (strResult != null) {
	    if (strResult.equals("-1") || strResult.equals("0")) {
		return null;
	    } else {
		map = new HashMap();
		JSONObject jsonresult;
		try {
		    jsonresult = new JSONObject(strResult);
		    Iterator ite = jsonresult.keys();
		    String key;
		    while (ite.hasNext()) {
			key = (String) ite.next();
			map.put(key, jsonresult.getString(key));
		    }
		} catch (JSONException e) {
		    Log.e(TAG, e.getMessage(), e);
		    return null;
		}
	    }
	} else {
	    Log.e(TAG, "请求服务器错误!");
	    return null;
	}
	return map;
    }

    /**
     * Reports an add_num event of the given sub_type for the message and returns the server's raw
     * reply, which may be null.
     */
    public String addNum(String sub_type, String app_id, String msg_id) {
	String tag = "addViewNum";
	String url = baseurl + "?app_id=" + app_id + "&msg_id=" + msg_id + "&type=add_num&sub_type=" + sub_type;
	Log.i(TAG, tag + ".url：" + (url == null ? "null" : url));
	String strResult = this.globalutils.httpGet(url);
	Log.i(TAG, tag + ".strResult：" + (strResult == null ? "null" : strResult));
	return strResult;
    }

    /**
     * 手机推荐应用列表查询接口
     * 
     * @param start
     *            起始查询位置
     * @param rows
     *            每次查询多少条
     */
    public AppInfoAndNum queryAppList(int start, int rows) {
	String tag = "queryAppList";
	// The host comes from the pull_recommend_host resource, and channle and app_id are appended
	// only when set, e.g. start 0 and rows 10 with no channel give ...&start=0&rows=10&app_id=....
	String url = context.getString(this.globalutils.getResid(context, "string", "pull_recommend_host")) + "/phone.php" + "?mod=recommend_app&type=get_list&start=" + start
		+ "&rows=" + rows + (channle != null ? "&channle=" + channle : "")
		+ (app_id != null ? "&app_id=" + app_id : "");
	Log.i(TAG, tag + ".url：" + (url == null ? "null" : url));
	String strResult = this.globalutils.httpGet(url);
	Log.i(TAG, tag + ".strResult：" + (strResult == null ? "null" : strResult));
	if (strResult != null) {
	    // "-2" yields an AppInfoAndNum with empty set, so callers can tell an empty list apart
	    // from the null returned for "-1", a failed request or bad JSON.
	    if (strResult.equals("-1") || strResult.equals("-2")) {
		if (strResult.equals("-2")) {
		    AppInfoAndNum appInfoAndNum = new AppInfoAndNum();
		    appInfoAndNum.empty = true;
		    return appInfoAndNum;
		} else {
		    return null;
		}
	    } else {
		JSONObject jsonresult;
		int num;
		String content;
		try {
		    jsonresult = new JSONObject(strResult);
		    num = jsonresult.getInt("response_num");
		    // The content array is turned back into a string so Gson can map it onto AppInfo[].
		    content = jsonresult.getJSONArray("content").toString();
		} catch (JSONException e) {
		    Log.e(TAG, e.getMessage());
		    return null;
		}
		AppInfo[] list = new Gson().fromJson(content, AppInfo[].class);
		AppInfoAndNum appInfoAndNum = new AppInfoAndNum();
		appInfoAndNum.applist = list;
		appInfoAndNum.num = num;
		// start is echoed back so the caller knows which page this result covers.
		appInfoAndNum.start = start;
		return appInfoAndNum;
	    }
	} else {
	    Log.e(TAG, "请求服务器错误!");
	    return null;
	}
    }

    /**
     * 统计收集的信息向服务器发送信息接口
     */
    public String postCollectedInfo(String collected_info) {
	String url = analysisurl + "get_collected_info";
	// Unlike the GET requests, the data goes in a POST body under the key collected_info.
	HashMap values = new HashMap();
	values.put("collected_info", collected_info);
	String strResult = this.globalutils.httpPost(url, values);
	return strResult;
    }

    /**
     * 手机版本信息检测接口
     */
    public String versionNameCheck() {
	String tag = "versionNameCheck";
	// Parameters are appended starting with &, so version_check_url already carries a query
	// string.
	String url = version_check_url + "&os=android&type=check&app_id=" + app_id + "&version="
		+ this.globalutils.getAppVersion(context);
	Log.i(TAG, tag + ".url：" + (url == null ? "null" : url));
	String strResult = this.globalutils.httpGet(url);
	Log.i(TAG, tag + ".strResult：" + (strResult == null ? "null" : strResult));
	return strResult;
    }

    public String getSplashScreenImageUrl() {
	String tag = "getSplashScreenImageUrl";
	// app_id is appended directly, so the resource URL ends with the parameter name waiting for
	// its value.
	String url = splashscreen_image_url + app_id;
	Log.i(TAG, tag + ".url：" + (url == null ? "null" : url));
	String strResult = this.globalutils.httpGet(url);
	Log.i(TAG, tag + ".strResult：" + (strResult == null ? "null" : strResult));
	return strResult;
    }

    public String postEventMsg(EventMsg eventMsg,String type) {
    String url = analysisurl + "post_event_msg&type="+type;
    HashMap values = new HashMap();
    // The event is serialized to JSON with Gson and posted under event_info, while type travels in
    // the URL.
    values.put("event_info", new Gson().toJson(eventMsg));
    String strResult = this.globalutils.httpPost(url, values);
    return strResult;
    }
    
    /**
	 * 规则查询
	 */
    public HashMap getRule() {
    String tag = "getRule";
	// Appends app_id and the channel name to the rule URL.
	String url = rule_baseurl + app_id+"&channel_name="+channle;
	Log.i(TAG, tag + ".url：" + (url == null ? "null" : url));
	String strResult = this.globalutils.httpGet(url);
	Log.i(TAG, tag + ".strResult：" + (strResult == null ? "null" : strResult));
	HashMap map = new HashMap();
	// A null reply, an empty rule_list reply and bad JSON all give an empty map, never null.
	if(strResult != null && !strResult.equals("{\"rule_list\":[]}")){
	    JSONObject jsonresult;
		try {
		    jsonresult = new JSONObject(strResult);
		    // rule_list is read as an object of key-value pairs, and each value is stored as a
		    // string.
		    JSONObject jsonArray= jsonresult.getJSONObject("rule_list");
		    Iterator ite = jsonArray.keys();
		    String key;
		    while (ite.hasNext()) {
			key = (String) ite.next();
			map.put(key, jsonArray.getString(key));
		    }
		} catch (JSONException e) {
		    Log.e(TAG, e.getMessage(), e);
		    // Clearing drops any entries copied before the failure, so a partial rule set is never
		    // returned.
		    map.clear();
		}
        
	}
	return map;
    }
}
