/*
 * Builds GET request URLs for a profile service from string resources plus query parameters and
 * sends them through the shared NetUtils client. The two query calls parse the response's
 * "content" JSON array into HealthProfileItem objects with Gson. The two write calls discard the
 * response or return the raw body. A single instance holds the application context used to read
 * the base URLs.
 */
package com.zalnelix.phone.android.yaodian.hd.cache;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.zalnelix.phone.android.yaodian.health.R;
import com.zalnelix.phone.android.yaodian.hd.data.model.HealthProfileItem;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiQueryClient
{

	public static final String TAG = "QueryUtil";
	private Context context = null;
	private static ApiQueryClient instance = null;
  private NetUtils netUtils = null;

	
	/**
	 * Keeps the application context rather than the caller's, so the shared instance does not hold
	 * on to a short-lived context such as an activity.
	 */
	private ApiQueryClient(Context context) {
		this.context = context.getApplicationContext();
		this.netUtils = NetUtils.getInstance();
	}
	
	  /**
	   * The first call creates the instance; every later call returns it and ignores its argument.
	   */
	  public static ApiQueryClient getInstance(Context context)
	  {
	    if (instance == null)
	    {
	      instance = new ApiQueryClient(context);
	    }
	    return instance;
	  }
	  
	  /**
	   * Returns null when httpGet returns null, which it does for any non-200 status or request
	   * failure. Parameters are appended with "&" directly after the resource string, and uid goes
	   * in unencoded.
	   */
	  public HealthProfileItem[] queryProfile(String uid){
		  HealthProfileItem[] items =null;
		  String content =null;
		  String ebayUrl=context.getString(R.string.queryapi_getitemsbyuid);
		  String url=ebayUrl+"&uid="+uid;
		  AppLog.trace("url:"+url);
	      String responseString = netUtils.httpGet(url);
	      if(responseString!=null){
		      try {
				// If the body is not JSON or lacks a "content" array, content stays null and that
				// null is still passed to mGson.fromJson.
				JSONObject json = new JSONObject(responseString);
				content=json.getJSONArray("content").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	          Gson mGson =new Gson();
		       items =mGson.fromJson(content, HealthProfileItem[].class);	  
	      }
	      return items;
	  }
	  
	  /**
	   * Same flow as queryProfile with a type filter added; uid and type are appended to the URL
	   * unencoded.
	   */
	  public HealthProfileItem[] queryRecords(String uid,String type){
		  HealthProfileItem[] items =null;
		  String content =null;
		  String ebayUrl=context.getString(R.string.queryapi_getitemsbyuidandtype);
		  String url=ebayUrl+"&uid="+uid+"&type="+type;
		  AppLog.trace("url:"+url);
	      String responseString = netUtils.httpGet(url);
	      if(responseString!=null){
		      try {
				JSONObject json = new JSONObject(responseString);
				content=json.getJSONArray("content").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	          Gson mGson =new Gson();
		       items =mGson.fromJson(content, HealthProfileItem[].class);	  
	      }
	      return items;
	  }
	  
	  
	  public void sendProfileUpdate(String uid,String actionId,String action){
		  String ebayUrl=context.getString(R.string.queryapi_sendaction);
		  // The action value is used twice, as the "do" value and as the name of the parameter
		  // carrying the encoded id: action "fav" with id "a b" gives "&do=fav&fav=a%20b".
		  String url=ebayUrl+"&uid="+uid+"&do="+action+"&"+action+"="+Uri.encode(actionId);
		  AppLog.trace("aaaaaaaaaaaaa:"+url);
		  netUtils.httpGet(url);
	  }
	  
	  public String updateProfileRecord(String uid,String currentTime,String action,String typeId,String type){
		  String ebayUrl=context.getString(R.string.queryapi_postcontent);
		  // Only currentTime is percent-encoded; uid, action, typeId and type are appended as
		  // given.
		  String url=ebayUrl+"&uid="+uid+"&do="+action+"&content="+Uri.encode(currentTime)+"&id="+typeId+"&type="+type;
		  AppLog.trace("aaaaaaaaaaaaa:"+url);
		  String responseString = netUtils.httpGet(url);
		  return responseString;
	  }
	  
	  /**
	   * Each list element must be a HashMap. Only the first entry its iterator yields is compared
	   * with key, and on a match the value is fetched again by key. An empty list, or no matching
	   * first key, gives the string "0".
	   */
	  public String findValueByKey(ArrayList list,String key){
		  if(list.isEmpty()){
		  }else{
				for (int i = 0; i < list.size(); i++) {
					HashMap map =(HashMap)list.get(i);
					Iterator iter = map.entrySet().iterator();
					Map.Entry entry = (Map.Entry) iter.next();
					if(key.equals(entry.getKey())){
						 String content= (String) map.get(key);
						 return content;
					}
				 }
		  }
		return "0";
	  }
	  
}
