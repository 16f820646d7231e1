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
 * Builds request URLs from string resources, fetches them with HttpUtil.get and turns the JSON
 * arrays in the replies into lists of HashMaps. Every value is a string, and "" stands for a field
 * that is absent.
 */
public class DataHelper {

	private static final String LOG_TAG = "YaodianRequest-";
	private static DataHelper instance = null;

	private Context context = null;

	private DataHelper (Context ctx)
    {
		this.context = ctx;
	}

	/**
	 * Returns the shared instance, or a new one when none is set.
	 * @param ctx
	 * @return DataHelper
	 */
	public static DataHelper getInstance(Context ctx)
    {
		return instance == null ? new DataHelper(ctx) : instance;
	}

	/**
	 * One map per array element, with "name" taken from "n" and "count" from "s".
	 */
	public ArrayList fetchNameCounts(String keywords) {
		keywords = keywords.trim();
		StringBuilder url = new StringBuilder(context
				.getString(R.string.drug_names_countlist));
		try {
			// The keywords are URL-encoded as UTF-8 before they fill {0}; "ginseng root" goes in
			// as "ginseng+root". MessageFormat treats single quotes in the pattern as quoting.
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		AppLog.trace(LOG_TAG + url.toString());

		String response = HttpUtil.get(url.toString());

		JSONArray ja = null;

		ArrayList ls = null;
		// An unusable reply or "noresult" returns null here, while a reply that fails to parse
		// returns an empty list. Callers can tell the two apart.
		if (!StringUtil.isUsable(response, true))
			return ls;
		// "noresult" is a plain-text reply. It is tested before parsing because it is not a JSON
		// array.
		if (response.trim().equals("noresult"))
			return ls;
		ls = new ArrayList();
		try {
			ja = new JSONArray(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (null == ja) {
			return ls;
		}

		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo_tmp = null;
			try {
				jo_tmp = ja.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap hs = new HashMap();
			hs.put("name", jo_tmp.optString("n", ""));
			hs.put("count", jo_tmp.optString("s", ""));
			ls.add(hs);
		}
		return ls;
	}

	/**
	 * "search" selects a pattern with one argument, the keywords. Any other type fills {0} with
	 * the type and {1} with the keywords. This method always returns a non-null list.
	 */
	public ArrayList fetchDrugList(String keywords, String type, int from) {
		AppLog.trace("---------> " + keywords + " " + type + " " + from);
		keywords = keywords.trim();
		type = type.trim();

		StringBuilder url = null;
		if (type.equals("search")) {
			url = new StringBuilder(context.getString(R.string.drug_items));
			try {
				url = new StringBuilder(MessageFormat.format(url.toString(),
						new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		} else {
			url = new StringBuilder(context.getString(R.string.drug_item));
			try {
				url = new StringBuilder(MessageFormat.format(url.toString(),
						new Object[] { URLEncoder.encode(type, "UTF-8"),
								URLEncoder.encode(keywords, "UTF-8") }));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		// The paging offset is appended after formatting, so the resource pattern must already
		// carry a query string; from = 20 adds "&start=20".
		String urls = url.toString() + "&start=" + from;

		String response = HttpUtil.get(urls.toString());

		// The list exists before the reply checks, so an empty or "noresult" reply gives an empty
		// list, not null.
		ArrayList ls = new ArrayList();

		if (!StringUtil.isUsable(response, true))
			return ls;
		if (response.trim().equals("noresult"))
			return ls;

		JSONArray ja = null;
		try {
			ja = new JSONArray(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (null == ja) {
			return ls;
		}

		HashMap hs = null;
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo_the = null;
			try {
				jo_the = ja.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			hs = new HashMap();
			hs.put("id", jo_the.optString("id", ""));
			hs.put("type", jo_the.optString("type", ""));

			hs.put("location", jo_the.optString("location", ""));
			hs.put("spellchinese", jo_the.optString("spellchinese", ""));

			hs.put("name", jo_the.optString("name", ""));
			hs.put("othername", jo_the.optString("othername", ""));

			hs.put("research", jo_the.optString("research", ""));
			hs.put("source", jo_the.optString("source", ""));

			hs.put("part", jo_the.optString("part", ""));
			hs.put("taste", jo_the.optString("taste", ""));

			hs.put("efficacy", jo_the.optString("efficacy", ""));
			hs.put("usage", jo_the.optString("usage", ""));

			hs.put("distribution", jo_the.optString("distribution", ""));
			hs.put("prescription", jo_the.optString("prescription", ""));

			hs.put("statement", jo_the.optString("statement", ""));
			hs.put("reference", jo_the.optString("reference", ""));

			hs.put("materials", jo_the.optString("materials", ""));
			hs.put("chemistry", jo_the.optString("chemistry", ""));

			// The key mirrors the JSON field name exactly, spelling included.
			hs.put("classificaton", jo_the.optString("classificaton", ""));
			hs.put("identify", jo_the.optString("identify", ""));

			// The yc_ entries are display strings, a fixed label plus the raw field; othername "X"
			// becomes "别名：X".
			hs.put("yc_othername",
					"别名：" + jo_the.optString("othername", ""));
			hs.put("yc_efficacy", "主治：" + jo_the.optString("efficacy", ""));

			ls.add(hs);
		}
		return ls;
	}

	/**
	 * Same contract as fetchNameCounts, with each name and count pair also logged.
	 */
	public ArrayList fetchHotNames(String keywords) {
		keywords = keywords.trim();

		StringBuilder url = new StringBuilder(context.getString(R.string.drug_hotnames));

		try {
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String response = HttpUtil.get(url.toString());

		JSONArray ja = null;
		
		ArrayList ls = null;
		if (!StringUtil.isUsable(response, true))
			return ls;
		if (response.trim().equals("noresult"))
			return ls;

		ls = new ArrayList();
		try {
			ja = new JSONArray(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (null == ja) {
			return ls;
		}
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo_tmp = null;
			try {
				jo_tmp = ja.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap hs = new HashMap();
			hs.put("name", jo_tmp.optString("n", ""));
			hs.put("count", jo_tmp.optString("s", ""));
			ls.add(hs);
			AppLog.trace(LOG_TAG + jo_tmp.optString("n","") + ":" + jo_tmp.optString("s",""));
		}
		return ls;
	}


	/**
	 * Same URL and null rules as fetchDrugList, but it uses other resources and another field set.
	 * yc_properties is built the way the yc_ entries are there.
	 */
	public ArrayList fetchDrugPage(String keywords, String type, int from) {

		keywords = keywords.trim();
		type = type.trim();

		StringBuilder url = null;
		if (type.equals("search")) {
			url = new StringBuilder(context.getString(R.string.health_drug_searchitem));
			try {
				url = new StringBuilder(MessageFormat.format(
						url.toString(),
						new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		} else {
			url = new StringBuilder(context.getString(R.string.health_drug_item));
			try {
				url = new StringBuilder(MessageFormat.format(url.toString(),
						new Object[] { URLEncoder.encode(type, "UTF-8"),
								URLEncoder.encode(keywords, "UTF-8") }));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + urls);

		String response = HttpUtil.get(urls.toString());

		JSONArray ja = null;

		ArrayList ls = new ArrayList();

		if (!StringUtil.isUsable(response, true))
			return ls;
		if (response.trim().equals("noresult"))
			return ls;

		try {
			ja = new JSONArray(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (null == ja) {
			return ls;
		}

		HashMap hs = null;
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo_the = null;
			try {
				jo_the = ja.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			hs = new HashMap();
			hs.put("id", jo_the.optString("id", ""));
			hs.put("type", jo_the.optString("type", ""));

			hs.put("location", jo_the.optString("location", ""));
			hs.put("spellchinese", jo_the.optString("spellchinese", ""));

			hs.put("name", jo_the.optString("name", ""));
			hs.put("composition", jo_the.optString("composition", ""));

			hs.put("preparation", jo_the.optString("preparation", ""));
			hs.put("efficacy", jo_the.optString("efficacy", ""));
			hs.put("usage", jo_the.optString("usage", ""));

			hs.put("note", jo_the.optString("note", ""));
			hs.put("ban", jo_the.optString("ban", ""));

			hs.put("identify", jo_the.optString("identify", ""));
			hs.put("source", jo_the.optString("source", ""));

			hs.put("properties", jo_the.optString("properties", ""));
			hs.put("specification", jo_the.optString("specification", ""));

			hs.put("depot", jo_the.optString("depot", ""));

			hs.put("yc_efficacy", "主治：" + jo_the.optString("efficacy", ""));
			hs.put("yc_properties",
					"性状：" + jo_the.optString("properties", ""));

			ls.add(hs);
		}

		return ls;
	}

	/**
	 * Expects a single JSON object, not an array, and keeps only "name". It returns null for an
	 * unusable or "noresult" reply.
	 */
	public HashMap fetchDetail(String keywords) {
		keywords = keywords.trim();
		// The pattern is looked up by raw resource id and takes one argument, the encoded
		// keywords.
		StringBuilder url = new StringBuilder(context.getString(2131427797));

		try {
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String response = HttpUtil.get(url.toString());

		JSONObject jo = null;

		HashMap hs = null;
		if (!StringUtil.isUsable(response, true))
			return hs;
		if (response.trim().equals("noresult"))
			return hs;

		hs = new HashMap();
		try {
			jo = new JSONObject(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		hs.put("name", jo.optString("name", ""));

		return hs;
	}
	
	/**
	 * 获取饮食首页数据
	 */
	
	public ArrayList fetchDietFoodTags(String keywords){
		keywords = keywords.trim();
		StringBuilder url = new StringBuilder("");
		if(keywords.trim().equals("diet")){
			AppLog.trace(LOG_TAG + "dietfirst");
			url = new StringBuilder(context.getString(R.string.diet_hotnames));
		}else if(keywords.trim().equals("food")){	
			AppLog.trace(LOG_TAG + "foodfirst");
			url = new StringBuilder(context.getString(R.string.food_hotnames));
		}
		String response = HttpUtil.get(url.toString());
		JSONArray ja = null;
		ArrayList ls = null;
		// This branch and the next only log, so ls stays null. An empty list is returned only when
		// the reply is not a JSON array.
		if(!StringUtil.isUsable(response, true)){
			AppLog.trace(LOG_TAG + "true");
		}else if(response.trim().equals("noresult")){
			AppLog.trace(LOG_TAG + "noresult");
		}else{
			ls = new ArrayList();
			try{
				ja = new JSONArray(response);
			}catch (JSONException e1) {
				e1.printStackTrace();
			}
			if(null != ja){
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo_tmp = null;
					try {
						jo_tmp = ja.getJSONObject(i);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					HashMap hs = new HashMap();
					hs.put("name", jo_tmp.optString("n", ""));
					hs.put("count", jo_tmp.optString("s", ""));
					ls.add(hs);
					AppLog.trace(LOG_TAG + jo_tmp.optString("n","") + ":" + jo_tmp.optString("s",""));
				}
				return ls;
			}			
		}
		return ls;		
	}
	
	
	
	
	/**
	 * 获取饮食对应列表信息
	 */
	public ArrayList fetchDietFoodList(String keywords, String type, int from){
		keywords = keywords.trim();
		type = type.trim();
		
		StringBuilder url = new StringBuilder("");
		if(type.equals("search")){
			AppLog.trace(LOG_TAG + "search");
			url = new StringBuilder(context.getString(R.string.diet_search_all));
		}else if(type.equals("diet")){
			url = new StringBuilder(context.getString(R.string.diet_item));
		}else if(type.equals("food")){
			url = new StringBuilder(context.getString(R.string.food_item));
		}else if(type.equals("diet_search")){
			url = new StringBuilder(context.getString(R.string.diet_search));
		}
		
		try {
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + urls);
		String responce = HttpUtil.get(urls.toString());
		ArrayList ls = new ArrayList();
		if(!StringUtil.isUsable(responce, true))
			return ls;
		if(responce.trim().equals("noresult"))
			return ls;
		
		JSONArray ja = null;
		try{
			ja = new JSONArray(responce);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		if(null == ja) {
			return ls;
		}
		HashMap hs = null;
		for(int i = 0; i < ja.length(); i++){
			JSONObject jo_the = null;
			try {
				jo_the = ja.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hs = new HashMap();
			if(type.equals("diet") || type.equals("diet_search") || type.equals("search")){
				hs.put("id",jo_the.optString("id", ""));
				hs.put("type",jo_the.optString("type", ""));
				hs.put("type1",jo_the.optString("type1",""));
				hs.put("title",jo_the.optString("title",""));
				hs.put("imgurl",jo_the.optString("imgurl",""));
				hs.put("content",jo_the.optString("content",""));
				// desc1 labels the "type" field and desc2 labels "type1", so each display line
				// matches its raw key.
				hs.put("desc1","类别：" + jo_the.optString("type",""));
				hs.put("desc2","功效：" + jo_the.optString("type1",""));
			
			}else if(type.equals("food")){
				hs.put("name",jo_the.optString("n",""));
				hs.put("count",jo_the.optString("s",""));
				System.out.println(jo_the.optString("n","") + jo_the.optString("s",""));
			}
			ls.add(hs);
		}
		return ls;
	}

	/**
	 * 获取中药首页数据
	 */
	public ArrayList fetchDrugCategories(String keywords){
		keywords = keywords.trim();
		StringBuilder url = new StringBuilder("");
		if(keywords.trim().equals("de")){
			url = new StringBuilder(context.getString(R.string.drug_de_category));
		}else if(keywords.trim().equals("part")){
			url = new StringBuilder(context.getString(R.string.drug_part_category));
		}else if(keywords.trim().equals("pinyin")){
			url = new StringBuilder(context.getString(R.string.drug_pinyin_category));
		}else if(keywords.trim().equals("common")){
			url = new StringBuilder(context.getString(R.string.drug_common_category));
		}
		AppLog.trace(url.toString());
		String response = HttpUtil.get(url.toString());
		JSONArray ja = null;
		ArrayList ls = null;
		if(!StringUtil.isUsable(response, true)){
			AppLog.trace(LOG_TAG + "true");
		}else if(response.trim().equals("noresult")){
			AppLog.trace(LOG_TAG + "noresult");
		}else{
			ls = new ArrayList();
			try{
				ja = new JSONArray(response);
			}catch (JSONException e1) {
				e1.printStackTrace();
			}
			if(null != ja){
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo_tmp = null;
					try {
						jo_tmp = ja.getJSONObject(i);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					HashMap hs = new HashMap();
					hs.put("name", jo_tmp.optString("n", ""));
					hs.put("count", jo_tmp.optString("s", ""));
					ls.add(hs);
					AppLog.trace(LOG_TAG + jo_tmp.optString("n","") + ":" + jo_tmp.optString("s",""));
				}
				return ls;
			}			
		}
		return ls;		
	}
	
	/**
	 * 中药对应列表信息
	 */
	public ArrayList fetchDrugItems(String keywords, String type, int from){
		keywords = keywords.trim();
		type = type.trim();
		
		StringBuilder url = new StringBuilder("");
		if(type.equals("search")){
			AppLog.trace(LOG_TAG + "search");
			url = new StringBuilder(context.getString(R.string.diet_search_all));
		}else if(type.equals("de")){
			url = new StringBuilder(context.getString(R.string.drug_de_item));
		}else if(type.equals("part")){
			url = new StringBuilder(context.getString(R.string.drug_part_item));
		}else if(type.equals("common")){
			url = new StringBuilder(context.getString(R.string.drug_common_item));
		}
		// This logs the pattern before the keywords are filled in.
		AppLog.trace(LOG_TAG + url.toString());
		try {
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}			
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + "aaaa" + urls);
		String responce = HttpUtil.get(urls.toString());
		ArrayList ls = new ArrayList();
		if(!StringUtil.isUsable(responce, true)){
			AppLog.trace(LOG_TAG + "valid");
		}else if(responce.trim().equals("noresult")){
			AppLog.trace(LOG_TAG + "resp");
		}else{
			JSONArray ja = null;
			try{
				ja = new JSONArray(responce);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			if(null != ja){
				AppLog.trace(LOG_TAG + "for");
				for(int i = 0; i < ja.length(); i++){
					JSONObject jo_the = null;
					try {
						jo_the = ja.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					HashMap hs = new HashMap();
					AppLog.trace("if"+ type + type.equals("part"));
					if(type.equals("part") || type.equals("search")){
						hs.put("name", jo_the.optString("n",""));
						hs.put("count", jo_the.optString("s",""));
						AppLog.trace(jo_the.optString("n",""));
					}
					if(type.equals("de")){
						hs.put("name", jo_the.optString("n",""));
						hs.put("count", jo_the.optString("s",""));
						AppLog.trace(jo_the.optString("n","") + jo_the.optString("s",""));
					}
					if(type.equals("common")){
						hs.put("name", jo_the.optString("n",""));
					}
					ls.add(hs);
				}
				return ls;
			}
		}
		return ls;
	}
	
	/**
	 * 搜索结果列表
	 */
	public ArrayList fetchDrugSearchResults(String keywords, String type, int from){
		keywords = keywords.trim();
		type = type.trim();
		
		StringBuilder url = new StringBuilder("");
		try{
			if(type.equals("de")){
				url = new StringBuilder(context.getString(R.string.drug_de_search_item));
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8")}));
			}else if(type.equals("pinyin")){
				url = new StringBuilder(context.getString(R.string.drug_pinyin_search_item));
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8")}));
			}else if(type.equals("common")){
				url = new StringBuilder(context.getString(R.string.drug_common_search_item));
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8")}));
			}else if(type.equals("search")){
				url = new StringBuilder(context.getString(R.string.drug_all_search_item));
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8")}));
			}else if(type.equals("search_pic")){
				url = new StringBuilder(context.getString(R.string.drug_pic_search_item));
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8")}));
			}else{
				url = new StringBuilder(context.getString(R.string.drug_list_search_item));
				// This pattern takes the encoded keywords as {0} and the type as {1}, the reverse
				// of the non-search branch in fetchDrugList and fetchDrugPage.
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8"),URLEncoder.encode(type, "UTF-8")}));
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + urls);
		String responce = HttpUtil.get(urls.toString());
		JSONArray ja = null;
		ArrayList ls = new ArrayList();
		if(!StringUtil.isUsable(responce, true)){
			return ls;
		}
		if(responce.trim().equals("noresult")){
			return ls;
		}
		try{
			ja = new JSONArray(responce);
		}catch(JSONException e){
			e.printStackTrace();
		}
		if(null != ja){
			for(int i = 0; i < ja.length(); i++){
				JSONObject jo_the = null;
				try {
					jo_the = ja.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap hs = new HashMap();
				hs.put("zz_bw2", jo_the.optString("zz_bw2",""));
				hs.put("id",jo_the.optString("id",""));
				hs.put("zz_bw1",jo_the.optString("zz_bw1",""));
				hs.put("zz_bw3",jo_the.optString("zz_bw3",""));
				hs.put("zz_name",jo_the.optString("zz_name",""));
				hs.put("zz_gaishu",jo_the.optString("zz_gaishu",""));				
				// replaceFirst with this pattern always matches at index 0, possibly empty, so it
				// strips only leading newlines and whitespace; "\n  text" becomes "text", and
				// inner line breaks stay.
				hs.put("gaishu","概述：" + jo_the.optString("zz_gaishu","").replaceFirst("[\\n]*\\s*", ""));
				// Joins the two fields with a slash. zz_bw1 "A" and zz_bw2 "B" give "分类：A/B", and
				// empty fields still give "分类：/".
				hs.put("type","分类：" + jo_the.optString("zz_bw1","") + "/" + jo_the.optString("zz_bw2",""));
				ls.add(hs);
			}
			return ls;
		}
		return ls;		
	}

}
