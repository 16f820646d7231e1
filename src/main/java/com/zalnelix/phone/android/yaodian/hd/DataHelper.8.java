package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request URLs from string resources, fetches them with HttpUtil and turns the JSON replies
 * into HashMaps under the keys callers read. Every method gives back null when the reply is empty
 * or is the literal "noresult".
 */
public class DataHelper {

	
	private static final String LOG_TAG = "YaodianRequest-";
		
	private Context context = null;
	
	

	/**
	 * 首页Load相关
	 * @param name  搜索条件
	 * @return 根据条件返回符合的结果
	 */
	public HashMap getIndexItem(String name){		
		HashMap item = null;
		
		// The resource string is a MessageFormat pattern, and {0} takes the encoded search term.
		// MessageFormat treats a single quote as an escape, so a quote meant for the URL has to be
		// doubled in the resource.
		String urlStr = context.getString(R.string.index_request_list);
		try {
			// Encoding as UTF-8 keeps spaces, ampersands and Chinese text from splitting the query
			// string. If the encoding call throws, the pattern is requested with its placeholder
			// unfilled.
			urlStr = MessageFormat.format(urlStr,URLEncoder.encode(name.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		AppLog.trace(urlStr);

		String jsonStringRes = "";		
		jsonStringRes = HttpUtil.getResponse(urlStr.toString());
		AppLog.trace("@@@@@@@@"+jsonStringRes);

		//解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} 
			else {
				
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonArray != null) {
					JSONObject js = null;
					try {
						// Only the first element of the array is read; any further entries are
						// ignored.
						js = jsonArray.getJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
						// Fields missing from the response are stored as empty strings, not null.
						item = new HashMap();
						
						item.put("id", js.optString("id", ""));
						item.put("index_item",
									js.optString("index_item", ""));
						item.put("st_detail",
								js.optString("st_detail", ""));

				}
	
			}
		}
		else{
			AppLog
			.trace(LOG_TAG
					+ "true");
		}
		return item;
	}
	/**
	 * 下拉列表相关
	 * @param name  搜索条件
	 * @return 根据条件返回符合的结果
	 */
	public ArrayList getNameList(String name,int start){		
		ArrayList item_List= null;
		
		String urlStr = context.getString(R.string.index_request);
		try {
			urlStr = MessageFormat.format(urlStr,URLEncoder.encode(name.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// start is appended after formatting, so the pattern must already hold a query part for
		// "&start=" to join it.
		urlStr = urlStr + "&start="+start;
		AppLog.trace(urlStr);

		String jsonStringRes = "";		
		jsonStringRes = HttpUtil.getResponse(urlStr.toString());
		

		//解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} 
			else {
				// Rows go into a local list that is handed to item_List only after the array
				// parses, so this method keeps null apart from a parsed but empty array.
				ArrayList nameList = new ArrayList();
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 解析失败时返回null，而不是空列表
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject js = null;
						try {
							js = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap item = new HashMap();
						item.put("id", js.optString("id", ""));
						// The server field index_item is exposed to callers under the key "name".
						item.put("name",js.optString("index_item", ""));
						nameList.add(item);

					}
					item_List = nameList;
				}
			}
		}
		else{
			AppLog
			.trace(LOG_TAG
					+ "true");
		}
		return item_List;
	}
	/**
	 * @param Mod  获取食品、疾病、保养品检索列表
	 * @return item_List
	 */
	public ArrayList getCategories(String Mod){
		ArrayList item_List = null;
		String urlStr = null;
		
		// Mod selects the endpoint: "food", "hea" or "med".
		Mod=Mod.trim();
		AppLog.trace("quest "+Mod);
		if(Mod!=null&&Mod.equals("food")){
			urlStr = context.getString(R.string.index_food_category);
		}else if(Mod!=null&&Mod.equals("hea")){
			urlStr = context.getString(R.string.index_health_category);
		}else if(Mod!=null&&Mod.equals("med")){
			urlStr = context.getString(R.string.index_medicine_category);
		}
		
		AppLog.trace("request  " + urlStr);
		
		String jsonStringRes = "";
		jsonStringRes = HttpUtil.getResponse(urlStr.toString());
		AppLog.trace("response "+jsonStringRes);

		// 解析JSON字符串，并进行填充数据
			if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} else {
				// item_List is created before parsing, so a body that is not a JSON array gives
				// back an empty list, not null.
				item_List = new ArrayList();
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject js = null;
						try {
							js = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap item = new HashMap();

						
							// The short server keys n and s become "name" and "count", and count
							// is kept as a string.
							item.put("name",js.optString("n", ""));
							item.put("count",js.optString("s", ""));
						item_List.add(item);
						AppLog
						.trace(LOG_TAG
								+ js.optString("n", "")+":"+js.optString("s", ""));
					}
				}

			}
			} else {
				AppLog
				.trace(LOG_TAG
						+ "true");
			}
			return item_List;
		
	}
	/**
	 * @param Mod
	 * @param type
	 * @return item_List
	 */
	public ArrayList getNameCounts(String Mod,String type){
		ArrayList item_List = null;
		String urlStr = null;
		
		Mod=Mod.trim();
		type=type.trim();
		// "hea" 没有对应的地址
		if(Mod!=null&&Mod.equals("food")){
			urlStr = context.getString(R.string.index_food_category_accurate);
		}else if(Mod!=null&&Mod.equals("med")){
			urlStr = context.getString(R.string.index_medicine_category_accurate);
		}
		try {
			// The type alone fills {0} of the chosen pattern.
			urlStr = MessageFormat.format(urlStr,URLEncoder.encode(type.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		AppLog.trace(urlStr);

		String jsonStringRes = "";
		jsonStringRes = HttpUtil.getResponse(urlStr.toString());

		// 解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} else {
				item_List = new ArrayList();
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject js = null;
						try {
							js = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap item = new HashMap();

						
							item.put("name",js.optString("n", ""));
							item.put("count",js.optString("s", ""));
						item_List.add(item);
						AppLog
						.trace("item "+item.toString());
					}
				}

			}
		} else {
			AppLog
			.trace(LOG_TAG
					+ "true");
		}
		return item_List;

	}
	
	/**
	 * @param Mod
	 * @param type
	 * @param typeName
	 * @param start
	 * @param rowsNum
	 * @return item_List
	 */
	public ArrayList getPhysicalList(String Mod,String type,String typeName,int start,int rowsNum){
		ArrayList item_List = null;
		String urlStr = null;
		Mod=Mod.trim();
		type=type.trim();
		AppLog.trace("Physical List "+Mod+type+typeName+start+rowsNum);
		if(Mod!=null&&Mod.equals("food")){
			urlStr = context.getString(R.string.index_food_category_detail);
		}else if(Mod!=null&&Mod.equals("hea")){
			urlStr = context.getString(R.string.index_health_category_detail);
		}else if(Mod!=null&&Mod.equals("med")){
			urlStr = context.getString(R.string.index_medicine_category_sort);
		}
		try {
			// The "hea" pattern takes only {0}, the type. The food and med patterns take {0} type
			// and {1} typeName, so typeName is trimmed and used only for those two modes.
			if(Mod!=null&&!Mod.equals("hea")){
				typeName=typeName.trim();
				urlStr = MessageFormat.format(urlStr,URLEncoder.encode(type.toString(),"UTF-8"),URLEncoder.encode(typeName.toString(),"UTF-8"));
			}else{
				urlStr = MessageFormat.format(urlStr,URLEncoder.encode(type.toString(),"UTF-8"));
			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Paging is appended as plain parameters, for example start=20 and rows=10 give
		// "&start=20&rows=10".
		urlStr = urlStr + "&start="+start;
		urlStr = urlStr + "&rows="+rowsNum;
		AppLog
		.trace("Request List "+urlStr.toString());
		String jsonStringRes = "";
		jsonStringRes = HttpUtil.getResponse(urlStr.toString());

		//解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} 
			else {
				item_List = new ArrayList();
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonArray != null) {
						// Each mode copies its own server fields but also fills the shared keys
						// title, title1 and title2, so one row layout can show food, hea and med
						// results.
						if(Mod.equals("food")){
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject js = null;
							try {
								js = jsonArray.getJSONObject(i);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							HashMap item = new HashMap();
								item.put("id",js.optString("id", ""));
								item.put("index_phonest_mix",js.optString("index_phonest_mix", ""));
							item.put("index_8_item1",js.optString("index_8_item1", ""));
							item.put("index_8_item2",js.optString("index_8_item2", ""));
							item.put("index_phonest_mix_ID",js.optString("index_phonest_mix_ID", ""));
							item.put("index_phonest_mix",js.optString("index_phonest_mix"));
							item.put("st_8_item1",js.optString("st_8_item1", ""));
							item.put("st_8_item2",js.optString("st_8_item2", ""));
							item.put("st_8_contents",js.optString("st_8_contents", ""));
							item.put("title",js.optString("index_8_item2", ""));
							// title1 and title2 carry fixed labels in front of the values, and the
							// spaces inside the med labels are shown as they are.
							item.put("title1","注意："+js.optString("st_8_note", ""));
							item.put("title2","内容："+js.optString("st_8_contents", ""));
							
							
							AppLog.trace("item"+item.toString());
							item_List.add(item);
						}
						}else if(Mod.equals("hea")){
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject js = null;
								try {
									js = jsonArray.getJSONObject(i);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								HashMap item = new HashMap();
								item.put("id",js.optString("id", ""));
								item.put("st_9_notename",js.optString("st_9_notename", ""));
								item.put("st_9_notecontents",js.optString("st_9_notecontents", ""));
								item.put("index_9_notename",js.optString("index_9_notename", ""));
								item.put("index_phonest_mix",js.optString("index_phonest_mix", ""));
								item.put("index_phonest_mix_ID",js.optString("index_phonest_mix_ID", ""));
								item.put("title",js.optString("st_9_notename", ""));
								item.put("title1","类别："+js.optString("index_phonest_mix"));
								item.put("title2",js.optString("st_9_notecontents"));
								AppLog.trace("item"+item.toString());
								item_List.add(item);
								}
						}else if(Mod.equals("med")){
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject js = null;
								try {
									js = jsonArray.getJSONObject(i);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								HashMap item = new HashMap();
								item.put("id",js.optString("id", ""));
								item.put("st_10_type1",js.optString("st_10_type1", ""));
								item.put("st_10_values",js.optString("st_10_values\t", ""));
								item.put("st_10_item",js.optString("st_10_item", ""));
								item.put("index_10_item",js.optString("index_10_item", ""));
								item.put("index_phonest_mix",js.optString("index_phonest_mix", ""));
								item.put("index_phonest_mix_ID",js.optString("index_phonest_mix_ID", ""));
								item.put("index_10_type1",js.optString("index_10_type1", ""));
								item.put("index_10_type2",js.optString("index_10_type2", ""));
								item.put("title",js.optString("st_10_item", ""));
								item.put("title1","类         别："+js.optString("index_10_type1"));
								item.put("title2","参  考   值："+js.optString("st_10_values", ""));
							
								AppLog.trace("item"+item.toString());
								item_List.add(item);
								}						
					}

				}
	
			}
		}
		else{
			AppLog
			.trace(LOG_TAG
					+ "true");
		}
		return item_List;

	}

	/**
	 * @param mode
	 * @param q
	 * @return 详情
	 */
	public HashMap getDetail(String mode,String q){

		HashMap item_List = null;
		String urlStr = null;
		mode=mode.trim();
		q=q.trim();
		if(mode!=null&&mode.equals("food")){
			urlStr = context.getString(R.string.index_food_detail);
		}else if(mode!=null&&mode.equals("hea")){
			urlStr = context.getString(R.string.index_health_detail);
		}else if(mode!=null&&mode.equals("med")){
			urlStr = context.getString(R.string.index_medicine_detail);
		}

		// q is only trimmed and is appended without URL encoding, unlike the terms in the other
		// methods.
		urlStr = urlStr + "&q="+q;
		AppLog.trace("Request List "+urlStr.toString());
		String jsonStringRes = "";
		jsonStringRes = HttpUtil.getResponse(urlStr.toString());
		
		//解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} 
			else {
				// A detail response is one JSON object, not an array. The map is created before
				// parsing, so a body that does not parse, or a mode other than food, hea or med,
				// gives back an empty map rather than null.
				item_List = new HashMap();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonObject != null) {
					if(mode.equals("food")){
							item_List = new HashMap();				
							item_List.put("id",jsonObject.optString("id", ""));
							item_List.put("index_phonest_mix",jsonObject.optString("index_phonest_mix", ""));
							item_List.put("index_8_item1",jsonObject.optString("index_8_item1", ""));
							item_List.put("index_8_item2",jsonObject.optString("index_8_item2", ""));
							item_List.put("index_phonest_mix_ID",jsonObject.optString("index_phonest_mix_ID", ""));
							item_List.put("index_phonest_mix",jsonObject.optString("index_phonest_mix"));
							item_List.put("st_8_item1",jsonObject.optString("st_8_item1", ""));
							item_List.put("st_8_item2",jsonObject.optString("st_8_item2", ""));
							item_List.put("st_8_contents",jsonObject.optString("st_8_contents", ""));
							item_List.put("title",jsonObject.optString("st_8_item2", ""));
							// Detail maps use title, title2 and content without labels, while list
							// rows use title, title1 and title2 with prefixes.
							item_List.put("title2",jsonObject.optString("st_8_note", ""));
							item_List.put("content",jsonObject.optString("st_8_contents"));
							AppLog.trace("item"+item_List.toString());
						}else if(mode.equals("hea")){
							item_List = new HashMap();				
							item_List.put("id",jsonObject.optString("id", ""));
							item_List.put("st_9_notename",jsonObject.optString("st_9_notename", ""));
							item_List.put("st_9_notecontents",jsonObject.optString("st_9_notecontents", ""));
							item_List.put("index_9_notename",jsonObject.optString("index_9_notename", ""));
							item_List.put("index_phonest_mix",jsonObject.optString("index_phonest_mix", ""));
							item_List.put("index_phonest_mix_ID",jsonObject.optString("index_phonest_mix_ID", ""));
							item_List.put("title",jsonObject.optString("st_9_notename", ""));
							item_List.put("title2",jsonObject.optString("index_phonest_mix"));
							item_List.put("content",jsonObject.optString("st_9_notecontents"));
							AppLog.trace("item"+item_List.toString());
						}else if(mode.equals("med")){
							item_List = new HashMap();				
							item_List.put("id",jsonObject.optString("id", ""));
							item_List.put("st_10_type1",jsonObject.optString("st_10_type1", ""));
							item_List.put("st_10_values",jsonObject.optString("st_10_values\t", ""));
							item_List.put("st_10_item",jsonObject.optString("st_10_item", ""));
							item_List.put("index_10_item",jsonObject.optString("index_10_item", ""));
							item_List.put("index_phonest_mix",jsonObject.optString("index_phonest_mix", ""));
							item_List.put("index_phonest_mix_ID",jsonObject.optString("index_phonest_mix_ID", ""));
							item_List.put("index_10_type1",jsonObject.optString("index_10_type1", ""));
							item_List.put("index_10_type2",jsonObject.optString("index_10_type2", ""));
							item_List.put("title",jsonObject.optString("st_10_item", ""));
							item_List.put("title2",jsonObject.optString("index_10_type1", ""));
							item_List.put("content",jsonObject.optString("st_10_values"));
							AppLog.trace("item"+item_List.toString());
						}
					}

				}
	
		} else{
			AppLog
			.trace(LOG_TAG
					+ "true");
		}
	
		return item_List;

	}

	
}
