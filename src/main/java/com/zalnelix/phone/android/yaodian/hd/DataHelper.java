/*
 * Builds request URLs from string-resource templates, fetches them, and turns the replies into
 * HashMaps, lists of HashMaps, Pharmacy arrays, strings or integers for drug, diet, doctor,
 * hospital, cart, product and record screens. Most methods follow one path: read a pattern with
 * context.getString, fill its {n} placeholders through MessageFormat with URL-encoded values,
 * often append "&start=" paging, fetch with HttpUtil.get, screen out empty or "noresult" replies,
 * then copy fields out of the parsed JSON with optString. The only state shared by the methods is
 * the Context held from construction, which is used only to read those templates. Nothing is
 * cached between calls, so the methods can be called in any order. They differ in whether an empty
 * or unparseable reply yields null or an empty collection, so each caller must check for both.
 */
package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalnelix.phone.android.yaodian.hd.bean.Pharmacy;
import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.ResultValidator;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataHelper {

	/**
	 * Prefix put before most trace and debug messages. findNearbyPharmacies writes it twice in a
	 * row in one trace and also passes it as the android.util.Log tag.
	 */
	private static final String LOG_TAG = "YaodianRequest-";
	private static DataHelper instance = null;

	/**
	 * Source of every URL template: each request method reads its pattern through
	 * context.getString, so this must be a Context whose resources hold those strings.
	 */
	private Context context = null;

	/**
	 * Protected: outside this package, only subclasses can call it directly; other callers go
	 * through getInstance.
	 */
	protected DataHelper (Context ctx)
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
	 * Fetches name/count pairs for a keyword from the drug_names_countlist template. Returns null
	 * when StringUtil.isNotEmpty rejects the reply or the reply is the text "noresult", an empty
	 * list when the reply is not a JSON array, and otherwise one map per element.
	 */
	public ArrayList fetchNameCounts(String keywords) {
		// Trimming before encoding keeps stray spaces out of the query: " a b " would encode as
		// "+a+b+" instead of "a+b".
		keywords = keywords.trim();
		StringBuilder url = new StringBuilder(context
				.getString(R.string.drug_names_countlist));
		try {
			// The encoded keyword replaces {0}. Encoding first matters because the template is a
			// whole URL: a keyword such as "a&b" becomes "a%26b" and cannot start a new query
			// parameter.
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e1) {
			// UTF-8 support is required of every Java runtime, so this handler is not expected to
			// run; if it did, url would keep the unfilled template.
			e1.printStackTrace();
		}
		AppLog.trace(LOG_TAG + url.toString());

		String response = HttpUtil.get(url.toString());

		JSONArray ja = null;

		ArrayList ls = null;
		// This null return happens before ls is created, so an empty reply gives null while a
		// parse failure further down gives an empty list.
		if (!StringUtil.isNotEmpty(response, true))
			return ls;
		// The server signals no matches with the literal body "noresult" rather than an empty
		// array. It is compared after trimming, so a trailing newline still matches.
		if (response.trim().equals("noresult"))
			return ls;
		ls = new ArrayList();
		try {
			ja = new JSONArray(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// ja stays null only when the JSONArray constructor threw, for example because the reply
		// was a JSON object or HTML.
		if (null == ja) {
			return ls;
		}

		// Array order is kept: element i becomes list entry i.
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo_tmp = null;
			try {
				jo_tmp = ja.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap hs = new HashMap();
			// Replies use the short keys n and s. The maps rename them to name and count, the
			// layout shared by the other count lists in this class.
			hs.put("name", jo_tmp.optString("n", ""));
			hs.put("count", jo_tmp.optString("s", ""));
			ls.add(hs);
		}
		return ls;
	}

	/**
	 * Loads one page of drug items. The type "search" fills the drug_items template with the
	 * keyword alone. Any other type is sent as a category and fills drug_item with the type as {0}
	 * and the keyword as {1}. The result is not null: an empty, "noresult" or unparseable reply
	 * gives an empty list.
	 */
	public ArrayList search(String keywords, String type, int from) {
		AppLog.trace("---------> " + keywords + " " + type + " " + from);
		keywords = keywords.trim();
		// type is trimmed before the equals test, so " search " still selects the search template.
		// equals is case-sensitive, though, so "Search" takes the category branch.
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
				// The category template reads the type as {0} and the keyword as {1}. Swapping the
				// arguments would send the keyword as the category.
				url = new StringBuilder(MessageFormat.format(url.toString(),
						new Object[] { URLEncoder.encode(type, "UTF-8"),
								URLEncoder.encode(keywords, "UTF-8") }));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		// from is the row offset of the page. Concatenation writes it as plain digits, and the
		// template must already carry a query string, since only "&start=..." is added here.
		String urls = url.toString() + "&start=" + from;

		String response = HttpUtil.get(urls.toString());

		// ls is created before any check, which is why every early return below hands back an
		// empty list rather than null.
		ArrayList ls = new ArrayList();

		if (!StringUtil.isNotEmpty(response, true))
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
			// Each field is copied with optString and an empty default, so a key missing from an
			// element shows up as an empty string, not an absent key, and screens can read any of
			// these keys without a null check.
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

			hs.put("classificaton", jo_the.optString("classificaton", ""));
			hs.put("identify", jo_the.optString("identify", ""));

			// The yc_ entries are display strings: othername and efficacy with fixed Chinese
			// labels in front, so a list row can bind them directly. The raw othername and
			// efficacy stay under their own keys.
			hs.put("yc_othername",
					"别名：" + jo_the.optString("othername", ""));
			hs.put("yc_efficacy", "主治：" + jo_the.optString("efficacy", ""));

			ls.add(hs);
		}
		return ls;
	}

	/**
	 * Same flow and null rules as fetchNameCounts, but the keyword fills the drug_hotnames
	 * template and each pair is also written to the trace log.
	 */
	public ArrayList getListByType(String keywords) {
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
		
		// null here, not an empty list: empty and "noresult" replies return null, while a reply
		// that is not a JSON array returns the empty list created below.
		ArrayList ls = null;
		if (!StringUtil.isNotEmpty(response, true))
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
	 * Same URL and null rules as search, but it uses other resources and another field set.
	 * yc_properties is built the way the yc_ entries are there.
	 */
	public ArrayList loadDrugs(String keywords, String type, int from) {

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

		// Same plain-digit offset as in search; the trace on the next line shows the exact request
		// URL.
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + urls);

		String response = HttpUtil.get(urls.toString());

		JSONArray ja = null;

		ArrayList ls = new ArrayList();

		if (!StringUtil.isNotEmpty(response, true))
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

			// properties is stored raw here and again, with a label in front, under yc_properties.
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
	 * Fetches one detail object for a keyword and keeps only its name field. Returns null for an
	 * empty or "noresult" reply, and also when the reply is not a JSON object, because that catch
	 * returns null directly.
	 */
	public HashMap fetchDetail(String keywords) {
		keywords = keywords.trim();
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
		if (!StringUtil.isNotEmpty(response, true))
			return hs;
		if (response.trim().equals("noresult"))
			return hs;

		hs = new HashMap();
		try {
			jo = new JSONObject(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
			// Unlike the list methods, a parse failure here returns null and drops the map made
			// just above, so callers never receive an empty map from this method.
			return null;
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
		// Only "diet" and "food" select a template. Any other keyword leaves url as the empty
		// builder from above, and that empty string is what gets requested.
		if(keywords.trim().equals("diet")){
			AppLog.trace(LOG_TAG + "dietfirst");
			url = new StringBuilder(context.getString(R.string.diet_hotnames));
		}else if(keywords.trim().equals("food")){	
			AppLog.trace(LOG_TAG + "foodfirst");
			url = new StringBuilder(context.getString(R.string.food_hotnames));
		}
		String response = HttpUtil.get(url.toString());
		JSONArray ja = null;
		// ls stays null on both logged outcomes below. It becomes a list only when the reply
		// passes both checks, and then stays an empty list if the array cannot be parsed.
		ArrayList ls = null;
		if(!StringUtil.isNotEmpty(response, true)){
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
	public ArrayList getDietList(String keywords, String type, int from){
		keywords = keywords.trim();
		type = type.trim();
		
		StringBuilder url = new StringBuilder("");
		// Four type values choose the template: "search", "diet", "food" and "diet_search". Any
		// other type formats an empty pattern, so the request becomes just "&start=" plus the
		// offset.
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
			// Every one of the four templates takes only the keyword as {0}; type chooses the
			// template but is not sent itself.
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + urls);
		String responce = HttpUtil.get(urls.toString());
		ArrayList ls = new ArrayList();
		// ls exists before these checks, so every early return in this method gives an empty list,
		// never null.
		if(!StringUtil.isNotEmpty(responce, true))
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
			// Three types share the recipe layout: id, type, type1, title, imgurl and content,
			// plus desc1 and desc2 labels built from type and type1. "food" rows carry the n/s
			// pair as name and count instead. For any other type the map stays empty but is still
			// added, so each element read adds exactly one map.
			if(type.equals("diet") || type.equals("diet_search") || type.equals("search")){
				hs.put("id",jo_the.optString("id", ""));
				hs.put("type",jo_the.optString("type", ""));
				hs.put("type1",jo_the.optString("type1",""));
				hs.put("title",jo_the.optString("title",""));
				hs.put("imgurl",jo_the.optString("imgurl",""));
				hs.put("content",jo_the.optString("content",""));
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
		// Fetches the top-level drug category counts. keywords picks one of four fixed templates
		// (de, part, pinyin, common) and no placeholder is filled; any other value requests the
		// empty string. Returns null for empty or "noresult" replies, an empty list for
		// unparseable ones, and name/count maps otherwise.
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
		if(!StringUtil.isNotEmpty(response, true)){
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
	public ArrayList querySubCategories(String keywords, String type, int from){
		keywords = keywords.trim();
		type = type.trim();
		
		StringBuilder url = new StringBuilder("");
		// "search" reuses diet_search_all, the same template getDietList uses for its search.
		// "de", "part" and "common" pick drug item templates; any other type, including "pinyin",
		// formats an empty pattern.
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
		AppLog.trace(LOG_TAG + url.toString());
		// The keyword fills {0} whichever template was chosen; the type value itself is not sent.
		try {
			url = new StringBuilder(MessageFormat.format(url.toString(),
					new Object[] { URLEncoder.encode(keywords, "UTF-8") }));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}			
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + "aaaa" + urls);
		String responce = HttpUtil.get(urls.toString());
		// ls is created before the checks, so empty, "noresult" and unparseable replies all give
		// an empty list, never null.
		ArrayList ls = new ArrayList();
		if(!StringUtil.isNotEmpty(responce, true)){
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
					// part, search and de store name and count from n and s; common stores only
					// name. A type outside these four still adds one empty map per element.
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
	public ArrayList searchSymptoms(String keywords, String type, int from){
		keywords = keywords.trim();
		type = type.trim();
		
		StringBuilder url = new StringBuilder("");
		try{
			// Five named types each use a template that takes only the keyword. Every other type
			// goes to drug_list_search_item, with the keyword and the type both sent.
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
				// of the non-search branch in search and loadDrugs.
				url = new StringBuilder(MessageFormat.format(url.toString(), new Object[]{URLEncoder.encode(keywords, "UTF-8"),URLEncoder.encode(type, "UTF-8")}));
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// The offset is appended for every type, search_pic included.
		String urls = url.toString() + "&start=" + from;
		AppLog.trace(LOG_TAG + urls);
		String responce = HttpUtil.get(urls.toString());
		JSONArray ja = null;
		// list is made before the checks, so empty, "noresult" and unparseable replies give an
		// empty list, not null.
		ArrayList ls = new ArrayList();
		if(!StringUtil.isNotEmpty(responce, true)){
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
				// gaishu is the overview text with a label in front, after leading newlines and
				// spaces are removed. replaceFirst matches the whitespace run at the very start,
				// so "\n  text" becomes "text"; text that starts with a letter matches an empty
				// run and is unchanged. zz_gaishu keeps the raw text.
				hs.put("gaishu","概述：" + jo_the.optString("zz_gaishu","").replaceFirst("[\\n]*\\s*", ""));
				// type joins zz_bw1 and zz_bw2 with a slash after a fixed label, so values "A" and
				// "B" give the label followed by "A/B".
				hs.put("type","分类：" + jo_the.optString("zz_bw1","") + "/" + jo_the.optString("zz_bw2",""));
				ls.add(hs);
			}
			return ls;
		}
		return ls;		
	}

	/**
	 * Requests a fixed category list; the template is filled with the three local values pkey,
	 * sign and times as {0}, {1} and {2}. Returns null on an empty or "noresult" reply, an empty
	 * list when the reply is not a JSON array, and otherwise maps holding only cfid and cfname.
	 */
	public ArrayList getCategories(String idCity) {
		idCity.trim();

		String pkey = "YOUR_PKEY";
		String sign = "YOUR_SIGN";
		String times = "0";
		
		String url = context.getString(R.string.water_supply_categories_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(pkey, "UTF-8"), URLEncoder.encode(sign, "UTF-8"), URLEncoder.encode(times, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	
		AppLog.trace(url);		

		String json = HttpUtil.get(url.toString());

		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		ArrayList reason = new ArrayList();
		JSONArray jsonAry = null;

		try {
			jsonAry = new JSONArray(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap map = new HashMap();
				map.put("cfid", jsonObj.optString("cfid", ""));
				map.put("cfname", jsonObj.optString("cfname", ""));
				reason.add(map);
				AppLog.trace(LOG_TAG+jsonObj.optString("cfid", "")+":"+jsonObj.optString("cfname", ""));
			}
		}

		return reason;
	}
	
	
	/**
	 * Loads one page of cart rows for a user. uid is trimmed and placed in {0} without URL
	 * encoding, so it must already be URL-safe. Returns null on an empty or "noresult" reply and
	 * an empty list if the body is not a JSON array.
	 */
	public ArrayList loadCartItems(String uid,int start) {
		String str = uid.trim();

		
		String url = context.getString(R.string.yaodian_cart_url);
		url = MessageFormat.format(url,str);
		// Appended after MessageFormat on purpose: an int passed as a MessageFormat argument is
		// formatted with the locale's grouping, so start 1000 would become "1,000", while
		// concatenation keeps "1000".
		url=url+"&start="+start;
		
		AppLog.trace(url);		

		String json = HttpUtil.get(url.toString());
		AppLog.trace("url_car"+url+"::"+json);
		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		ArrayList reason = new ArrayList();
		JSONArray jsonAry = null;

		try {
			jsonAry = new JSONArray(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap map = new HashMap();
				// All cart fields, price and quantity included, stay strings; no conversion to
				// numbers happens in this class.
				map.put("cart_id", jsonObj.optString("cart_id", ""));
				map.put("goods_id", jsonObj.optString("goods_id", ""));
				map.put("goods_name", jsonObj.optString("goods_name", ""));
				map.put("price", jsonObj.optString("price", ""));
				map.put("goods_image", jsonObj.optString("goods_image", ""));
				map.put("quantity", jsonObj.optString("quantity", ""));
				map.put("spec", jsonObj.optString("spec", ""));
				reason.add(map);
			}
		}

		return reason;
	}

	/**
	 * Removes one row from the user's cart. The reply is a plain integer, 1 when the row was
	 * deleted; an empty reply counts as 0.
	 */
	public Integer deleteCartItem(String uid, String cartId) {
		String url = context.getString(R.string.cart_delete_url);
		// uid and cartId are inserted without URL-encoding, as in loadCartItems.
		url = MessageFormat.format(url, uid.trim(), cartId);
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());
		AppLog.trace(LOG_TAG + "cart_delete::" + json);
		// Replies rejected by StringUtil.isNotEmpty give 0, so only other replies reach
		// Integer.valueOf.
		if (!StringUtil.isNotEmpty(json, true)) {
			return 0;
		}
		// Integer.valueOf needs the trimmed reply to be an integer literal; a body such as "ok"
		// makes it throw NumberFormatException, which nothing here catches.
		return Integer.valueOf(json.trim());
	}

	/**
	 * Sets the quantity of one cart row. The reply is the new quantity, above 0 on success; an
	 * empty reply counts as 0.
	 */
	public Integer updateQuantity(String uid, String cartId, String quantity) {
		String url = context.getString(R.string.cart_update_url);
		// {0} takes the trimmed user id, {1} the cart row id and {2} the quantity, all without
		// encoding. quantity is already a String, so MessageFormat adds no grouping to it.
		url = MessageFormat.format(url, uid.trim(), cartId, quantity);
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());
		AppLog.trace(LOG_TAG + "cart_update::" + json);
		if (!StringUtil.isNotEmpty(json, true)) {
			return 0;
		}
		// The parsed value is returned as it is; unlike getCount, a zero or negative reply is not
		// changed to 0 here.
		return Integer.valueOf(json.trim());
	}
	
	
	
	/**
	 * Fetches one page of products for a keyword from health_product_url_key. Rows are kept only
	 * while their proid is at least the numeric value of positon. Returns null on an empty or
	 * "noresult" reply and an empty list if the body is not an array.
	 */
	public ArrayList searchProducts(String keyword,int page,String positon) {
		String url = context.getString(R.string.health_product_url_key);

		try {
			// page is turned into a String before MessageFormat sees it, so page 1000 is sent as
			// "1000" and not grouped the way a number argument would be.
			url = MessageFormat.format(url, URLEncoder.encode(keyword, "UTF-8"), URLEncoder.encode(String.valueOf(page), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());

		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		ArrayList reason = new ArrayList();
		JSONArray jsonAry = null;

		try {
			jsonAry = new JSONArray(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap map = new HashMap();
				AppLog.trace(positon+"AAAAAAAAAAAAAA"+jsonObj.optString("proid", ""));
				// stop once the product id falls below the given position
				if (Integer.valueOf(positon)> Integer.valueOf(jsonObj.optString("proid", ""))) {
					// Because this is break rather than continue, reply order matters: positon
					// "20" with proids 25, 21, 19, 30 keeps 25 and 21, then drops both 19 and 30.
					break;
				}
				map.put("proid", jsonObj.optString("proid", ""));
				map.put("name", jsonObj.optString("name", ""));
				map.put("speci", jsonObj.optString("speci", ""));
				map.put("marketprice", jsonObj.optString("marketprice", ""));
				map.put("sellprice", jsonObj.optString("sellprice", ""));
				// company, market and sell are display strings with fixed Chinese labels, the
				// price ones adding a yuan sign; the raw marketprice and sellprice stay alongside
				// them.
				map.put("company", "公司："+jsonObj.optString("company", ""));
				map.put("image", jsonObj.optString("image", ""));
				map.put("prourl", jsonObj.optString("prourl", ""));
				map.put("market", "市场价：￥"+jsonObj.optString("marketprice", ""));
				map.put("sell", "示例价：￥"+jsonObj.optString("sellprice", ""));
				reason.add(map);
			}
		}

		return reason;
	}
	
	/**
	 * Same paging, cut-off rule and map layout as searchProducts, but the keyword fills the
	 * health_product_url template instead.
	 */
	public ArrayList loadCategoryProducts(String keyword,int page,String positon) {
		String url = context.getString(R.string.health_product_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(keyword, "UTF-8"), URLEncoder.encode(String.valueOf(page), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());

		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		ArrayList reason = new ArrayList();
		JSONArray jsonAry = null;

		try {
			jsonAry = new JSONArray(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap map = new HashMap();
				AppLog.trace(positon+"AAAAAAAAAAAAAA"+jsonObj.optString("proid", ""));
				// stop once the product id falls below the given position
				if (Integer.valueOf(positon)> Integer.valueOf(jsonObj.optString("proid", ""))) {
					break;
				}
				map.put("proid", jsonObj.optString("proid", ""));
				map.put("name", jsonObj.optString("name", ""));
				map.put("speci", jsonObj.optString("speci", ""));
				map.put("marketprice", jsonObj.optString("marketprice", ""));
				map.put("sellprice", jsonObj.optString("sellprice", ""));
				map.put("company", "公司："+jsonObj.optString("company", ""));
				map.put("image", jsonObj.optString("image", ""));
				map.put("prourl", jsonObj.optString("prourl", ""));
				map.put("market", "市场价：￥"+jsonObj.optString("marketprice", ""));
				map.put("sell", "示例价：￥"+jsonObj.optString("sellprice", ""));
				reason.add(map);
			}
		}

		return reason;
	}
	
	
	
	/**
	 * Fetches product detail for a keyword. The reply is run through Html.fromHtml, which turns
	 * tags and entities into plain text, before parsing. Each loop pass replaces map, so only the
	 * last element's fields are returned; an empty array or a body that is not an array returns
	 * null.
	 */
	public HashMap getProductDetail(String keyword) {
		String url = context.getString(R.string.product_detail_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(keyword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AppLog.trace(url);

		// Order matters: replacing "\n\n" first turns a blank line into one "<p></p>", whereas
		// doing the single "\n" replace first would give two. For example "a\n\nb" becomes
		// "a<p></p>b".
		String json = Html.fromHtml(StringUtil.nullToEmpty(HttpUtil.get(url.toString()))).toString().replace("\n\n","<p></p>").replace("\n","<p></p>");
		AppLog.trace("AAAAA"+json);
		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		JSONArray jsonAry = null;

		try {
			jsonAry = new JSONArray(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			HashMap map = null;
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 map = new HashMap();
								
				// company and the prices are raw here, without the labels searchProducts adds, and
				// prop is copied in addition.
				map.put("proid", jsonObj.optString("proid", ""));
				map.put("name", jsonObj.optString("name", ""));
				map.put("speci", jsonObj.optString("speci", ""));
				map.put("marketprice", jsonObj.optString("marketprice", ""));
				map.put("sellprice", jsonObj.optString("sellprice", ""));
				map.put("company", jsonObj.optString("company", ""));
				map.put("image", jsonObj.optString("image", ""));
				map.put("prourl", jsonObj.optString("prourl", ""));
				map.put("prop", jsonObj.optString("prop", ""));
								
				AppLog.trace("img"+jsonObj.optString("image", ""));;
			}
			
			Log.i("SECOND", ""+map);
			return map;
		} else {
			
			AppLog.trace(LOG_TAG+"jsonAry");
		}

		return null;
	}
	
	
	/**
	 * Fetches the user summary for keyword; {1} is the fixed value "orderabs". The reply is one
	 * JSON object, wrapped in brackets so the array loop can read it, so the loop runs once for
	 * such a reply. Returns null on an empty, "noresult" or unparseable reply.
	 */
	public HashMap getUserInfo(String keyword) {
		String url = context.getString(R.string.user_info_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(keyword, "UTF-8"),URLEncoder.encode("orderabs", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());
		
		AppLog.trace("AAAAA"+json);
		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		JSONArray jsonAry = null;

		try {
			// the response is a single object; wrap it in an array
			jsonAry = new JSONArray("["+json+"]");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			HashMap map = null;
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				map = new HashMap();
								
				map.put("ulevel", jsonObj.optString("ulevel", ""));
				map.put("uiconurl", jsonObj.optString("uiconurl", ""));
				map.put("upoints", jsonObj.optString("upoints", ""));
				map.put("dqr", jsonObj.optString("dqr", ""));
				map.put("dfk", jsonObj.optString("dfk", ""));
				map.put("dfh", jsonObj.optString("dfh", ""));
				map.put("ywc", jsonObj.optString("ywc", ""));
				map.put("dpj", jsonObj.optString("dpj", ""));
			}
			
			AppLog.trace("isLogin"+map);
			return map;
		} else {
			
			AppLog.trace(LOG_TAG+"jsonAry");
		}

		return null;
	}
	
	
	
	/**
	 * Same flow as getUserInfo but with the user_info_url_yqx template, which takes only the
	 * keyword, and with the yqx field copied into the map as well.
	 */
	public HashMap getUserInfoWithYqx(String keyword) {
		String url = context.getString(R.string.user_info_url_yqx);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(keyword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());
		
		AppLog.trace("AAAAA"+json);
		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
			return null;
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
			return null;
		}

		JSONArray jsonAry = null;

		try {
			// the response is a single object; wrap it in an array
			jsonAry = new JSONArray("["+json+"]");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonAry != null) {
			HashMap map = null;
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				map = new HashMap();
								
				map.put("ulevel", jsonObj.optString("ulevel", ""));
				map.put("uiconurl", jsonObj.optString("uiconurl", ""));
				map.put("upoints", jsonObj.optString("upoints", ""));
				map.put("dqr", jsonObj.optString("dqr", ""));
				map.put("dfk", jsonObj.optString("dfk", ""));
				map.put("dfh", jsonObj.optString("dfh", ""));
				map.put("ywc", jsonObj.optString("ywc", ""));
				map.put("dpj", jsonObj.optString("dpj", ""));
				map.put("yqx", jsonObj.optString("yqx", ""));
			}
			
			AppLog.trace("isLogin"+map);
			return map;
		} else {
			
			AppLog.trace(LOG_TAG+"jsonAry");
		}

		return null;
	}
	
	
	
	/**
	 * Maps a short code (food, hea, med, fat) to a fixed Chinese category name and requests
	 * name/count pairs for it. An unknown code leaves c empty and skips the request, returning
	 * null. Empty or "noresult" replies also give null; a body that is not an array gives an empty
	 * list.
	 */
	public ArrayList loadFirstCategories(String type) {
		ArrayList reason = null;
		String str = type.trim();
		String url = context.getString(R.string.health_products_url);

		String c = "";

		if (str.equals("food")) {
			c = "健康食品";
		} else if (str.equals("hea")) {
			c = "母婴健康";
		} else if (str.equals("med")) {
			c = "医学药学";
		} else if (str.equals("fat")) {
			c = "美容减肥";
		}

		if (StringUtil.isNotEmpty(c)) {
			try {
				url = MessageFormat.format(url, URLEncoder.encode(c, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				// This encoding failure returns null, unlike most methods here, which carry on
				// with the unfilled template.
				return reason;
			}	
			AppLog.trace(url);

			String json = HttpUtil.get(url.toString());

			if (!StringUtil.isNotEmpty(json, true)) {
				AppLog.trace(LOG_TAG+"true");
			} else if (json.trim().equals("noresult")) {
				AppLog.trace(LOG_TAG+"noresult");
			} else {
				// reason becomes a list only after both checks pass, so empty and "noresult"
				// replies keep null while an unparseable body yields an empty list.
				reason = new ArrayList();
				JSONArray jsonAry = null;

				try {
					jsonAry = new JSONArray(json);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				if (jsonAry != null) {
					for (int i = 0; i < jsonAry.length(); i++) {
						JSONObject jsonObj = null;
						try {
							jsonObj = jsonAry.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap map = new HashMap();
						map.put("name", jsonObj.optString("n", ""));
						map.put("count", jsonObj.optString("s", ""));
						reason.add(map);
						AppLog.trace(LOG_TAG+jsonObj.optString("n", "")+":"+jsonObj.optString("s", ""));
					}
				}
			}
		}
		return reason;
	}

	/**
	 * Requests name/count pairs for the trimmed, encoded type via the hot_words_url template. Null
	 * rules match loadFirstCategories, without the code mapping.
	 */
	public ArrayList loadSecondCategories(String type) {
		ArrayList reason = null;
		String str = type.trim();
		String url = context.getString(R.string.hot_words_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(str, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}	
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());

		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
		} else {
			reason = new ArrayList();
			JSONArray jsonAry = null;

			try {
				jsonAry = new JSONArray(json);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			if (jsonAry != null) {
				for (int i = 0; i < jsonAry.length(); i++) {
					JSONObject jsonObj = null;
					try {
						jsonObj = jsonAry.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					HashMap map = new HashMap();
					map.put("name", jsonObj.optString("n", ""));
					map.put("count", jsonObj.optString("s", ""));
					reason.add(map);
					AppLog.trace(LOG_TAG+jsonObj.optString("n", "")+":"+jsonObj.optString("s", ""));
				}
			}
		}
		return reason;
	}

	
	
	
	/**
	 * Loads one page of titled entries for a trimmed type. Each map holds id, title and two label
	 * strings: title1 from type1, and title2 joining type2 and type3. Returns null for empty or
	 * "noresult" replies and an empty list when the body is not an array.
	 */
	public ArrayList listByCategory(String type,int start) {
		ArrayList reason = null;
		String str = type.trim();
		String url = context.getString(R.string.product_types_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(str, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Appended after formatting for the same reason as in loadCartItems: the start value stays
		// ungrouped, so 1000 stays "1000".
		url=url+"&start="+start;
		AppLog.trace(url);

		String json = HttpUtil.get(url.toString());

		if (!StringUtil.isNotEmpty(json, true)) {
			AppLog.trace(LOG_TAG+"true");
		} else if (json.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG+"noresult");
		} else {
			reason = new ArrayList();
			JSONArray jsonAry = null;

			try {
				jsonAry = new JSONArray(json);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (jsonAry != null) {
				for (int i = 0; i < jsonAry.length(); i++) {
					JSONObject jsonObj = null;
					try {
						jsonObj = jsonAry.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					HashMap map = new HashMap();
					map.put("id", jsonObj.optString("id", ""));
					map.put("title1", "大类："+jsonObj.optString("type1", ""));
					// For example type2 "X" and type3 "Y" give the label followed by "X/Y"; an
					// absent type3 leaves "X/".
					map.put("title2", "小类："+jsonObj.optString("type2", "")+"/"+jsonObj.optString("type3", ""));
					map.put("title", jsonObj.optString("title", ""));
					AppLog.trace("josn"+jsonObj.optString("title", ""));
					reason.add(map);
				}
			}
		}
		return reason;
	}

    // 按关键词分页查询标题列表
    public ArrayList searchList(String str, int count) {

        // Same request and map shape as listByCategory, but against another search template, and
        // title1 and title2 carry the raw type fields without labels. Returns null for an empty or
        // "noresult" reply and an empty list if the reply is not an array.
        str = str.trim();
      
        String url = context.getString(R.string.taobao_tophealth_search_disease);
       
        try {
        	url = MessageFormat.format(url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
     
        		// The offset is concatenated as plain digits after formatting, and the template
        		// must already hold a query string, since only "&start=" is added.
        		url = url+"&start="+count;
        		
    	  AppLog.debug(url);
        String jstr = HttpUtil.get(url.toString());
        
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	AppLog.debug(LOG_TAG + "true");
        	return null;
        }
        if (jstr.trim().equals("noresult")) {
        	AppLog.debug(LOG_TAG + "noresult");
        	return null;
        }
        
        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			hash.put("id", jsonObj.optString("id", ""));
    			hash.put("title1", jsonObj.optString("type1", ""));
    			hash.put("title2", jsonObj.optString("type2", "")+"/"+jsonObj.optString("type3", ""));
    			hash.put("title", jsonObj.optString("title", ""));
    			
    			AppLog.debug("josn"+jsonObj.optString("title", ""));
    			list.add(hash);
    		}
    		return list;
        }
        return list;
    }
    
      
    // 盘点(产品分类)
    public ArrayList getCategoryList(String type) {
    
        // Requests category counts for one of three codes: ing, per and cla map to fixed Chinese
        // category names, and any other code sends an empty value. Empty or "noresult" replies
        // give null; a reply that is not an array gives an empty list with no trace printed.
        String url = context.getString(R.string.taobao_tophealth_pandian);
       
        type = type.trim();
        
        String str = "";
        if (type.equals("ing")) {
            str = "营养成分";
        } else if (type.equals("per")) {
            str = "食品功效";
        } else if (type.equals("cla")) {
            str = "食品分类";
        }
        
        try {
            url = MessageFormat.format(url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        }
        
        AppLog.debug(url);
        String jstr = HttpUtil.get(url.toString());
        
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	AppLog.debug(LOG_TAG + "true");
        	return null;
        }

        if (jstr.trim().equals("noresult")) {
        	AppLog.debug(LOG_TAG + "noresult");
            return null;
        }

        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
        }
        
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			hash.put("name", jsonObj.optString("n", ""));
    			hash.put("count", jsonObj.optString("s", ""));
    			list.add(hash);

                AppLog.debug(LOG_TAG + jsonObj.optString("n", "") + ":" + jsonObj.optString("s", ""));
    		}
    		return list;
        }
        return list;
    }
  
    
    // 盘点(产品或分类列表)
    public ArrayList fetchItems(String tag, String cat, int count) {

        // Loads one page of food items. cat "search" fills the search template with tag alone; any
        // other cat uses the listing template with cat as {0} and tag as {1}. Each map holds the
        // raw fields plus two labelled strings, type from type1 and type2, and effict from
        // efficacy. Returns null for empty or "noresult", an empty list if the body is not an
        // array.
        String url = "";

        tag = tag.trim();
        cat = cat.trim();
        
        try {
            if (cat.equals("search")) {
                url = context.getString(R.string.taobao_tophealth_pandian_list_s);
                url = MessageFormat.format(url, URLEncoder.encode(tag, "UTF-8"));
            } else {
                url = context.getString(R.string.taobao_tophealth_pandian_list_l);
                url = MessageFormat.format(url, URLEncoder.encode(cat, "UTF-8"), URLEncoder.encode(tag, "UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        
        	url = url+"&start="+count;
        
    	
        AppLog.debug(url);
        String jstr = HttpUtil.get(url.toString());
        
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	AppLog.debug(LOG_TAG + "true");
        	return null;
        }
        if (jstr.trim().equals("noresult")) {
        	AppLog.debug(LOG_TAG + "noresult");
        	return null;
        }

        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			// 常规
    			hash.put("id", jsonObj.optString("id", ""));
    			hash.put("imgurl", jsonObj.optString("imgurl", ""));
    			hash.put("type1", jsonObj.optString("type1", ""));
    			hash.put("type2", jsonObj.optString("type2", ""));
    			hash.put("name", jsonObj.optString("name", ""));
    			hash.put("property", jsonObj.optString("property", ""));
    			hash.put("flavour", jsonObj.optString("flavour", ""));
    			hash.put("heat", jsonObj.optString("heat", ""));
    			hash.put("efficacy", jsonObj.optString("efficacy", ""));
    			
    			hash.put("iswhat", jsonObj.optString("iswhat", ""));
    			hash.put("worth", jsonObj.optString("worth", ""));
    			hash.put("attention", jsonObj.optString("attention", ""));
    			hash.put("distinguish", jsonObj.optString("distinguish", ""));
    			hash.put("nutrition", jsonObj.optString("nutrition", ""));
    			hash.put("xix", jsonObj.optString("xix", ""));
    			
    			hash.put("type", "分类：" + jsonObj.optString("type1", "") + "/" + jsonObj.optString("type2", ""));
    			hash.put("effict", "功效：" + jsonObj.optString("efficacy", ""));

    			list.add(hash);
                AppLog.debug(LOG_TAG + jsonObj.optString("name", ""));
    		}
    		return list;
        }
        return list;
    }

    // 疾病详情
    public HashMap loadSymptomDetail(String id, int count) {
    	// Fetches detail records for an id. hash starts as an empty map, so empty, "noresult" and
    	// unparseable replies, and an empty array, all return an empty map rather than null.
    	String url = "";
        id = id.trim();
        
        try {
            url = context.getString(R.string.taobao_tophealth_disease_detail);
            url = MessageFormat.format(url, URLEncoder.encode(id, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        url = url+"&start="+count;
        AppLog.debug(LOG_TAG + url);
        
        String jstr = HttpUtil.get(url.toString());

        HashMap hash = new HashMap();
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	return hash;
        }
        if (jstr.trim().equals("noresult")) {
            return hash;
        }

        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			// Reassigned for each element, so only the last element's values reach the caller.
    			hash = new HashMap();
    			hash.put("zz_bw2", jsonObj.optString("zz_bw2", ""));
    			hash.put("id", jsonObj.optString("id", ""));
    			hash.put("zz_bw1", jsonObj.optString("zz_bw1", ""));
    			hash.put("zz_jianbie", jsonObj.optString("zz_jianbie", ""));
    			hash.put("zz_jiancha", jsonObj.optString("zz_jiancha", ""));
    			hash.put("zz_bingyin", jsonObj.optString("zz_bingyin", ""));
    			hash.put("zz_yufang", jsonObj.optString("zz_yufang", ""));
    			hash.put("zz_name", jsonObj.optString("zz_name", ""));
    			hash.put("zz_gaishu", jsonObj.optString("zz_gaishu", "").replaceFirst("[\\n]*\\s*", ""));
    			// ks and jibing arrive as JSON array text. The three replaces remove the brackets
    			// and quotes, so ["x","y"] becomes x,y.
    			hash.put("ks", jsonObj.optString("ks", "").replace("\",\"", ",").replace("[\"", "").replace("\"]", ""));
    			hash.put("jibing",  jsonObj.optString("jibing", "").replace("\",\"", ",").replace("[\"", "").replace("\"]", ""));
    			hash.put("zz_bw3", jsonObj.optString("zz_bw3", ""));
    			// buwei joins zz_bw1 and zz_bw2 with a slash and no label, unlike the labelled
    			// type string in searchSymptoms.
    			hash.put("buwei", jsonObj.optString("zz_bw1", "")+"/"+jsonObj.optString("zz_bw2", ""));
    		}
    		return hash;
        }
        return hash;
    }
    
    
    // 盘点(产品详情)
    public HashMap getDetail(String id, int count) {
    	  
    	// Same lookup pattern as loadSymptomDetail, for a product detail template: the last
    	// element wins, and empty or failed replies give an empty map. The fields match fetchItems
    	// without its two labelled strings.
    	String url = "";
        id = id.trim();
        
        try {
            url = context.getString(R.string.taobao_tophealth_pandian_detail);
            url = MessageFormat.format(url, URLEncoder.encode(id, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        url = url+"&start="+count;
        
        AppLog.debug(LOG_TAG + url);
        String jstr = HttpUtil.get(url.toString());

        HashMap hash = new HashMap();
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	return hash;
        }
     
        if (jstr.trim().equals("noresult")) {
            return hash;
        }

        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			hash = new HashMap();
    			// 常规
    			hash.put("id", jsonObj.optString("id", ""));
    			hash.put("imgurl", jsonObj.optString("imgurl", ""));
    			hash.put("type1", jsonObj.optString("type1", ""));
    			hash.put("type2", jsonObj.optString("type2", ""));
    			hash.put("name", jsonObj.optString("name", ""));
    			hash.put("property", jsonObj.optString("property", ""));
    			hash.put("flavour", jsonObj.optString("flavour", ""));
    			hash.put("heat", jsonObj.optString("heat", ""));
    			hash.put("efficacy", jsonObj.optString("efficacy", ""));
    			
    			hash.put("iswhat", jsonObj.optString("iswhat", ""));
    			hash.put("worth", jsonObj.optString("worth", ""));
    			hash.put("attention", jsonObj.optString("attention", ""));
    			hash.put("distinguish", jsonObj.optString("distinguish", ""));
    			hash.put("nutrition", jsonObj.optString("nutrition", ""));
    			hash.put("xix", jsonObj.optString("xix", ""));

                AppLog.debug(LOG_TAG + jsonObj.optString("name", ""));
    		}
    		return hash;
        }
        return hash;
    }
    
    
    // 按功效分页查询列表
    public ArrayList getFoodList(String tag, String type, int count) {
        
    	// Pages a list by efficacy, with tag as {0} and type as {1}. The result is not null:
    	// empty, "noresult" and unparseable replies give an empty list. Here desc1 labels type1
    	// and desc2 labels type, the reverse of getDietList, where desc1 labels type and desc2
    	// labels type1.
    	tag = tag.trim();
        type = type.trim();
           	
        String url = context.getString(R.string.taobao_tophealth_com_efficacy);
        
        try {
           	url = MessageFormat.format(url, URLEncoder.encode(tag, "UTF-8"), URLEncoder.encode(type, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        url = url+"&start="+count;
        
        AppLog.debug(LOG_TAG + url);
        String jstr = HttpUtil.get(url.toString());

        ArrayList list = new ArrayList();
        
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	return list;
        }
        
        if (jstr.trim().equals("noresult")) {
            return list;
        }

        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap<String, String>();
    			// 常规
    			hash.put("id", jsonObj.optString("id", ""));
    			
    			hash.put("type", jsonObj.optString("type", ""));
    			hash.put("type1", jsonObj.optString("type1", ""));
    			hash.put("title", jsonObj.optString("title", ""));
    			hash.put("imgurl", jsonObj.optString("imgurl", ""));
    			hash.put("content", jsonObj.optString("content", ""));
    			
    			hash.put("desc1", "类别：" + jsonObj.optString("type1", ""));
    			hash.put("desc2", "功效：" + jsonObj.optString("type", ""));
    			
    			list.add(hash);
    		}
    		return list;
        }
        return list;
    }

    
    // 反馈提交
    public boolean submitComment(String id, String is, String msg, String username, String mail, String dishuser, String distel,
    		String diset) {
        // Sends feedback as a GET request. id, is and username fill {0}, {1} and {3} unencoded, so
        // they must already be URL-safe; msg, mail, dishuser, distel and diset fill {2} and {4} to
        // {7} after UTF-8 encoding.
        String url = context.getString(R.string.taobao_tophealth_feedback_submit);

        try {
            url = MessageFormat.format(url, id, is, URLEncoder.encode(msg, "UTF-8"), 
            		username, URLEncoder.encode(mail, "UTF-8"),
            		URLEncoder.encode(dishuser, "UTF-8"), URLEncoder.encode(distel, "UTF-8"),
            		URLEncoder.encode(diset, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        
        AppLog.debug(LOG_TAG + url);
        String jstr = HttpUtil.get(url.toString());

        // Only the exact text "1" after trimming counts as success: "1\n" passes, while "01",
        // "true" or a null reply return false.
        if (jstr != null && "1".equals(jstr.trim())) {
            return true;
        }
        
        return false;
    }

    // 获取文本
    public String getComments(String text) {
    	
        // Fetches a text block; text fills {0} without encoding. "noresult" becomes the empty
        // string, and any other reply, null included, is returned unchanged.
        String url = context.getString(R.string.taobao_tophealth_text);
        url = MessageFormat.format(url, text);
      
        AppLog.debug(LOG_TAG + url);
        String jstr = HttpUtil.get(url.toString());

        if (jstr != null) {
            if (jstr.trim().equals("noresult")) {
                return "";
            }
        }
        return jstr;
    }

    
    // 热词
    public ArrayList getProvinces() {
    	
        // Takes no parameter: the popular-keyword template is requested exactly as stored.
        String Url = context.getString(R.string.taobao_tophealth_popularkeywords);
        
        AppLog.debug(LOG_TAG + Url);
        String jstr = HttpUtil.get(Url.toString());

        // Unlike searchList, this method and the ones below return null for a null reply, a
        // "noresult" reply and unparseable JSON alike. They return a list only when the array
        // parsed.
        if (jstr != null) {
            if (jstr.trim().equals("noresult")) {
                return null;
            }
        } else {
            return null;
        }
        
        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			// The short keys n and s map to name and count, the same shape used by
    			// getCategoryList.
    			hash.put("name", jsonObj.optString("n", ""));
    			hash.put("count", jsonObj.optString("s", ""));
    			list.add(hash);
    		}
    		AppLog.debug(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
    
    
    // 联想词
    public ArrayList getGroups(String str) {

        // Suggestions for a partial word; str fills {0} after encoding but is not trimmed, so a
        // leading space is sent as "+". Null rules and the name/count layout match getProvinces.
        String Url = context.getString(R.string.taobao_tophealth_suggestions);
        try {
            Url = MessageFormat.format(Url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        
        AppLog.debug(LOG_TAG + Url);
        String jstr = HttpUtil.get(Url.toString());
        
        if (jstr != null) {
            if (jstr.trim().equals("noresult")) {
                return null;
            }
        } else {
            return null;
        }
        
        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			hash.put("name", jsonObj.optString("n", ""));
    			hash.put("count", jsonObj.optString("s", ""));
    			list.add(hash);
    		}
    		AppLog.debug(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
    
    // 按关键词或分类分页查询
    public ArrayList getHospitals(String str, int count, String cat) {

        String Url = "";
        // cat is compared untrimmed, so " search" with a space takes the listing template. In
        // either case only str fills {0}; cat itself is not sent.
        if (cat.equals("search")) {
            Url = context.getString(R.string.taobao_tophealth_pharmacy_search);
        } else {
            Url = context.getString(R.string.taobao_tophealth_pharmacy_list);
        }
        try {
            Url = MessageFormat.format(Url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // Same reason as in searchList: the offset is appended as plain digits, and the template
        // must already contain a query string.
        Url = Url+"&start="+count;

        AppLog.debug(LOG_TAG + Url);
        String jstr = HttpUtil.get(Url.toString());
        
        if (jstr != null) {
            if (jstr.trim().equals("noresult")) {
                return null;
            }
        } else {
            return null;
        }
        
        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			hash.put("id", jsonObj.optString("id", ""));
    			// The hospital fields lose their hdf_yy_ prefix; show1 and show2 are labelled
    			// copies of tese and dizhi for list rows.
    			hash.put("tese", jsonObj.optString("hdf_yy_tese", ""));
    			hash.put("dizhi", jsonObj.optString("hdf_yy_dizhi", ""));
    			hash.put("name", jsonObj.optString("hdf_yy_name", ""));
    			hash.put("fendiqu", jsonObj.optString("hdf_yy_fendiqu", ""));
    			hash.put("diqu", jsonObj.optString("hdf_yy_diqu", ""));
    			hash.put("dianhua", jsonObj.optString("hdf_yy_dianhua", ""));
    			hash.put("zenmezou", jsonObj.optString("hdf_yy_zenmezou", ""));
    			
    			hash.put("show1", "等级：" + jsonObj.optString("hdf_yy_tese", ""));
    			hash.put("show2", "地址：" + jsonObj.optString("hdf_yy_dizhi", ""));

    			list.add(hash);
    		}
    		AppLog.debug(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
    
    
    // 获取分类
    public ArrayList getDepartmentFirstLevel() {

        // Requests the hot category list with no parameter; same null rules and name/count layout
        // as getProvinces.
        String Url = context.getString(R.string.taobao_tophealth_hot_categories);
        
        AppLog.debug(LOG_TAG + Url);
        String jstr = HttpUtil.get(Url.toString());
        
        if (jstr != null) {
            if (jstr.trim().equals("noresult")) {
                return null;
            }
        } else {
            return null;
        }
        
        ArrayList list = new ArrayList();
        JSONArray josnArr = null;
        try {
            josnArr = new JSONArray(jstr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (josnArr != null) {
    		for (int i=0; i<josnArr.length(); i++) {
    			JSONObject jsonObj = null;
    			try {
    				jsonObj = josnArr.getJSONObject(i);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			HashMap hash = new HashMap();
    			hash.put("name", jsonObj.optString("n", ""));
    			hash.put("count", jsonObj.optString("s", ""));
    			list.add(hash);
    		}
    		AppLog.debug(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }

	/**
	 * 加载名称及数量列表
	 */

	public ArrayList<HashMap<String, String>> getDiseaseSecondLevel(String name) {
		// Fetches name/count pairs under one parent name from zhishu_name_all. Returns null when
		// the reply is null, "noresult" or not a JSON array; a blank reply also ends as null
		// because parsing it throws.
		String url = context.getString(R.string.zhishu_name_all);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		// 服务器以 "noresult" 表示没有数据
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Unlike the count lists near the top of the file, a parse failure here returns null
		// instead of an empty list.
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("n", ""));
			map.put("count", record.optString("s", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	public ArrayList<HashMap<String, String>> searchFirstLevel(String father,
			String name) {
		// Two-level lookup: father fills {0} and name fills {1}. Reply layout and null rules match
		// getDiseaseSecondLevel.
		String url = context.getString(R.string.zhishu_name_by_two);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(father, "UTF-8"),
					URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("n", ""));
			map.put("count", record.optString("s", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + " zhongk " + store.toString());
		return store;
	}

	public ArrayList<HashMap<String, String>> searchSecondLevel(String name, String lb,
			String lb1) {
		// Three encoded values fill the zhishu_name_id template: name as {0}, lb as {1} and lb1 as
		// {2}. Each element's hdf_jb_name is stored as name, alongside its id.
		String url = context.getString(R.string.zhishu_name_id);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"),
					URLEncoder.encode(lb, "UTF-8"), URLEncoder.encode(lb1,
							"UTF-8"));
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("hdf_jb_name", ""));
			map.put("id", record.optString("id", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	public ArrayList<HashMap<String, String>> getDoctors(String name, int pid) {
		// Pages doctors by name. name fills {0} without encoding, so spaces or "&" in it must
		// already be encoded by the caller. The map keys drop the hdf_ prefix of the reply fields.
		String url = context.getString(R.string.doctor_paged);
		url = MessageFormat.format(url, name);
		url = url + "&start=" + pid;
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("hdf_name", ""));
			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("zhicheng", record.optString("hdf_zhicheng", ""));
			map.put("shanchang", record.optString("hdf_shanchang", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));
			map.put("id", record.optString("id", ""));
			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	public ArrayList<HashMap<String, String>> loadDoctorList(String name,
			int pid) {
		// Same request pattern as getDoctors, but name is URL-encoded and the doctor_byhouspital
		// template is used. The maps add hospital, i_zhicheng and i_shanchang, each a Chinese
		// label plus a raw field; hospital is built from hdf_keshi, the same field stored under
		// keshi.
		String url = context.getString(R.string.doctor_byhouspital);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		url = url + "&start=" + pid;
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", record.optString("id", ""));
			map.put("name", record.optString("hdf_name", ""));
			map.put("hospital", "医院：" + record.optString("hdf_keshi", ""));
			map.put("i_zhicheng", "职称：" + record.optString("hdf_zhicheng", ""));
			map.put("i_shanchang", "擅长：" + record.optString("hdf_shanchang", ""));
			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("zhicheng", record.optString("hdf_zhicheng", ""));
			map.put("shanchang", record.optString("hdf_shanchang", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));

			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	public ArrayList<HashMap<String, String>> loadDiseaseList(String name,
			int pid) {
		// Pages disease entries for a name. Besides name, taken from hdf_jb_name, and id, the
		// three category fields are kept under their reply names.
		String url = context.getString(R.string.ks_name_by_name);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		url = url + "&start=" + pid;
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("hdf_jb_name", ""));
			map.put("id", record.optString("id", ""));
			map.put("hdf_jb_sublei", record.optString("hdf_jb_sublei", ""));
			map.put("hdf_jb_lei1", record.optString("hdf_jb_lei1", ""));
			map.put("hdf_jb_lei2", record.optString("hdf_jb_lei2", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * 查询所有的名称及数量
	 */
	public ArrayList<HashMap<String, String>> getDiseaseFirstLevel() {
		// Fetches the whole name/count list with no parameter; the template is requested as
		// stored. Null rules as in getDiseaseSecondLevel.
		String url = context.getString(R.string.zhishu_all_only);
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("n", ""));
			map.put("count", record.optString("s", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * 加载科室信息
	 */

	public ArrayList<HashMap<String, String>> getDepartmentSecondLevel(String name) {
		// Fetches departments under one name; each map pairs hdf_ks0_name, stored as name, with
		// the id.
		String url = context.getString(R.string.ks_name);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", record.optString("hdf_ks0_name", ""));
			map.put("id", record.optString("id", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * This loads one page of doctors for a department. The map layout matches
	 * loadDoctorList, so the same list adapter can show either result.
	 */
	public ArrayList<HashMap<String, String>> queryRecommendByName(String name,
			int pid) {
		// The encoded name fills the doctor_byks template; paging, null rules and map layout
		// follow loadDoctorList.
		String url = context.getString(R.string.doctor_byks);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		url = url + "&start=" + pid;
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", record.optString("id", ""));
			map.put("name", record.optString("hdf_name", ""));
			map.put("hospital", "医院：" + record.optString("hdf_keshi", ""));
			map.put("i_zhicheng", "职称：" + record.optString("hdf_zhicheng", ""));
			map.put("i_shanchang", "擅长：" + record.optString("hdf_shanchang", ""));
			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("zhicheng", record.optString("hdf_zhicheng", ""));
			map.put("shanchang", record.optString("hdf_shanchang", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));

			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * This loads one page of doctors for a title value. The map layout matches
	 * loadDoctorList.
	 */
	public ArrayList<HashMap<String, String>> loadDoctors(String name,
			int pid) {
		// Uses the doctor_byzc template; otherwise identical to queryRecommendByName.
		String url = context.getString(R.string.doctor_byzc);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		url = url + "&start=" + pid;
		AppLog.trace(LOG_TAG + url);
		String str = HttpUtil.get(url.toString());
		if (str == null || str.trim().equals("noresult")) {
			return null;
		}

		ArrayList<HashMap<String, String>> store = new ArrayList<HashMap<String, String>>();
		JSONArray data = null;

		try {
			data = new JSONArray(str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (data == null)
			return null;
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", record.optString("id", ""));
			map.put("name", record.optString("hdf_name", ""));
			map.put("hospital", "医院：" + record.optString("hdf_keshi", ""));
			map.put("i_zhicheng", "职称：" + record.optString("hdf_zhicheng", ""));
			map.put("i_shanchang", "擅长：" + record.optString("hdf_shanchang", ""));
			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("zhicheng", record.optString("hdf_zhicheng", ""));
			map.put("shanchang", record.optString("hdf_shanchang", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));

			map.put("keshi", record.optString("hdf_keshi", ""));
			map.put("jianjie", record.optString("hdf_jianjie", ""));
			map.put("yyname", record.optString("hdf_yyname", ""));
			map.put("yykslei", record.optString("hdf_yykslei", ""));
			map.put("yyksname", record.optString("hdf_yyksname", ""));
			map.put("yydizhi", record.optString("hdf_yydizhi", ""));
			map.put("yydianhua", record.optString("hdf_yydianhua", ""));
			map.put("yyzenmezou", record.optString("hdf_yyzenmezou", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * 根据科室名称关键字匹配科室名称
	 * 
	 * @param keyword
	 *            关键字
	 * @param start
	 *            返回数据指针
	 * @return ArrayList 查询到的科室名称
	 */
	public ArrayList querySearchResults(String keyword, int start) {
		// Both early returns below hand back this null; a list is returned only after the reply
		// parses as a JSON array.
		ArrayList<HashMap<String, String>> obj = null;
		String address = context.getString(R.string.ks_list_url);
		try {
			address = MessageFormat.format(address, URLEncoder.encode(keyword,
					"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(address);
		// start goes onto the formatted address through a StringBuffer, the same plain-digit
		// offset the other methods add by concatenation.
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String objStr = HttpUtil.get(query.toString());
		if (objStr == null || objStr.trim().equals("noresult")) { // 不合法
			return obj;
		}
		HashMap<String, String> h = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		JSONArray jsonarray = null;
		try {
			jsonarray = new JSONArray(objStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray == null) { // 不合法
			return obj;
		}
		JSONObject json = null;
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				json = jsonarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
			h = new HashMap<String, String>();
			// name and second_name both come from hdf_ks0_name, while first_name comes from
			// hdf_ks0_lei.
			h.put("name", json.optString("hdf_ks0_name", ""));
			h.put("first_name", json.optString("hdf_ks0_lei", ""));
			h.put("second_name", json.optString("hdf_ks0_name", ""));
			h.put("id", json.optString("id", ""));
			arr.add(h);
		}
		AppLog.trace(LOG_TAG + arr.toString());
		return arr;
	}

	/**
	 * 获取所有分地区信息
	 * 
	 * @param regionid
	 *            省份的id
	 * @return 返回城市名称
	 */
	public ArrayList getCities(String regionid) {
		// Fetches the sub-region names for a region id, with no paging offset. Each map holds only
		// name, taken from n; null rules match querySearchResults.
		ArrayList<HashMap<String, String>> obj = null;
		String address = context.getString(R.string.fendiqu_url);
		try {
			address = MessageFormat.format(address, URLEncoder.encode(regionid,
					"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(address);
		AppLog.trace(LOG_TAG + query);
		String objStr = HttpUtil.get(query.toString());
		if (objStr == null || objStr.trim().equals("noresult")) { // 不合法
			return obj;
		}
		HashMap<String, String> h = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		JSONArray jsonarray = null;
		try {
			jsonarray = new JSONArray(objStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray == null) { // 不合法
			return obj;
		}
		JSONObject json = null;
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				json = jsonarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
			h = new HashMap<String, String>();
			h.put("name", json.optString("n", ""));
			arr.add(h);
		}
		AppLog.trace(LOG_TAG + arr.toString());
		return arr;
	}

	/**
	 * 查询对应地区的科室名称信息
	 * 
	 * @param regionid
	 *            省份的id
	 * @param regionname
	 *            城市名称
	 * @return 科室名称信息列表
	 */
	public ArrayList getGroupChildren(String regionid,
			String regionname) {
		ArrayList<HashMap<String, String>> obj = null;
		// regionid fills {0} and regionname fills {1}. Each map pairs hdf_ks_name, stored as name,
		// with id.
		String address = context.getString(R.string.ks_list_fdq_url);
		try {
			address = MessageFormat.format(address, URLEncoder.encode(regionid,
					"UTF-8"), URLEncoder.encode(regionname, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(address);
		AppLog.trace(LOG_TAG + query);
		String objStr = HttpUtil.get(query.toString());
		if (objStr == null || objStr.trim().equals("noresult")) { // 不合法
			return obj;
		}
		HashMap<String, String> h = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		JSONArray jsonarray = null;
		try {
			jsonarray = new JSONArray(objStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray == null) { // 不合法
			return obj;
		}
		JSONObject json = null;
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				json = jsonarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
			h = new HashMap<String, String>();
			h.put("name", json.optString("hdf_ks_name", ""));
			h.put("id", json.optString("id", ""));
			arr.add(h);
		}
		AppLog.trace(LOG_TAG + arr.toString());
		return arr;
	}

	/**
	 * 按地区、科室关键字、搜索类型进行查询
	 * 
	 * @param key_type
	 *            搜索关键字类型
	 * @param key_ks
	 *            科室名称
	 * @param key_fds
	 *            省份名称
	 * @param key_fdq
	 *            地区
	 * @param start
	 *            起始点
	 * @param dq
	 *            用于接收地区列表
	 * @param fdq
	 *            用于接收分地区列表
	 * @return 返回符合条件的数据列表
	 */
	public ArrayList loadDoctorsByArea(String key_type, String key_ks,
			String key_fds, String key_fdq, int start,
			ArrayList dq, ArrayList fdq) {
		// The reply is one JSON object with two arrays: dr holds the doctor rows and dq the region
		// names. key_ks, key_fds, key_fdq and key_type fill {0} to {3}. Region names are added to
		// the caller's dq or fdq list as a side effect; the return value is the doctor list, or
		// null when no doctor rows came back.
		ArrayList<HashMap<String, String>> obj = null;
		String address = context.getString(R.string.yy_list_url);
		try {
			address = MessageFormat.format(address,
					URLEncoder.encode(key_ks, "UTF-8"), URLEncoder.encode(
							key_fds, "UTF-8"), URLEncoder.encode(key_fdq,
							"UTF-8"), URLEncoder.encode(key_type, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		StringBuffer query = new StringBuffer(address);
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String objStr = HttpUtil.get(query.toString());
		if (objStr == null || objStr.trim().equals("noresult")) { // 不合法
			return obj;
		}

		HashMap<String, String> h = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		JSONArray dr = null; // 数据集
		JSONArray drq = null; // 数据集

		JSONObject jsonarray;
		try {
			jsonarray = new JSONObject(objStr);
			// The server puts the string "noresult" where an empty array would be, and
			// getJSONArray would throw on that string, so the raw text is checked first. The
			// prefix and suffix tests depend on the exact key order and spacing, with dr first and
			// dq last.
			if(objStr.startsWith("{\"dr\":\"noresult\"," )){
				dr=null;
			}else{
				dr = jsonarray.getJSONArray("dr");	
			}
			if(objStr.endsWith(",\"dq\":\"noresult\"}")){
				drq = null;
			}else{
				drq = jsonarray.getJSONArray("dq");		
			}
		} catch (JSONException e) {
			// A throw while reading dr jumps past the dq lookup, so both stay null and the method
			// returns null without touching dq or fdq.
			e.printStackTrace();
		}

		JSONObject json = null;

		// 获取地区list
		if (drq != null) {
			// Province names go into dq only for a nationwide province query, key_fds being 全国,
			// and only while dq holds at most one entry; otherwise, for a specific province, they
			// go into fdq under the same limit. An empty list or one with a single entry is
			// filled; with two or more entries the loop is skipped.
			if (key_type.equals("province") && key_fds.equals("全国") && dq.size()<=1) {
				for (int i = 0; i < drq.length(); i++) {
					try {
						json = drq.getJSONObject(i);
					} catch (JSONException e1) {
						e1.printStackTrace();
						json = null;
					}
					// Each region element adds its dq field text, so the caller's lists hold plain
					// strings, not maps.
					dq.add(json.optString("dq", ""));
				}
			} else {
				if (!key_fds.equals("全国") && fdq.size()<=1) {
					for (int i = 0; i < drq.length(); i++) {
						try {
							json = drq.getJSONObject(i);
						} catch (JSONException e1) {
							e1.printStackTrace();
							json = null;
						}
						fdq.add(json.optString("dq", ""));
					}
				}
			}
		}

		// 获取数据列表
		if (dr != null) {
			// Doctor rows use the same map layout as loadDoctorList, with the hospital label built
			// from hdf_keshi.
			for (int i = 0; i < dr.length(); i++) {
				try {
					json = dr.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					json = null;
				}
				h = new HashMap<String, String>();
				h.put("id", json.optString("id", ""));
				h.put("name", json.optString("hdf_name", ""));
				h.put("hospital", "医院："
						+ json.optString("hdf_keshi", ""));
				h.put("i_zhicheng", "职称："
						+ json.optString("hdf_zhicheng", ""));
				h.put("i_shanchang", "擅长："
						+ json.optString("hdf_shanchang", ""));
				h.put("keshi", json.optString("hdf_keshi", ""));
				h.put("zhicheng", json.optString("hdf_zhicheng", ""));
				h.put("shanchang", json.optString("hdf_shanchang", ""));
				h.put("jianjie", json.optString("hdf_jianjie", ""));
				h.put("yyname", json.optString("hdf_yyname", ""));
				h.put("yykslei", json.optString("hdf_yykslei", ""));
				h.put("yyksname", json.optString("hdf_yyksname", ""));
				h.put("yydizhi", json.optString("hdf_yydizhi", ""));
				h.put("yydianhua", json.optString("hdf_yydianhua", ""));
				h.put("yyzenmezou", json.optString("hdf_yyzenmezou", ""));

				h.put("keshi", json.optString("hdf_keshi", ""));
				h.put("jianjie", json.optString("hdf_jianjie", ""));
				h.put("yyname", json.optString("hdf_yyname",
						""));
				h.put("yykslei", json.optString("hdf_yykslei",
						""));
				h.put("yyksname", json.optString("hdf_yyksname",
						""));
				h.put("yydizhi", json.optString("hdf_yydizhi",
						""));
				h.put("yydianhua", json.optString("hdf_yydianhua",
						""));
				h.put("yyzenmezou", json.optString("hdf_yyzenmezou",
						""));

				arr.add(h);
			}

			AppLog.trace(LOG_TAG + arr.toString());
			return arr;
		}
		// Reached when dr was null, even though region names may already have been added to dq or
		// fdq.
		return null;
	}

	/**
	 * 根据关键字搜索医生列表
	 * 
	 * @param keyword
	 *            关键字
	 * @param start
	 *            起始值
	 * @return 符合条件的医生列表
	 */
	public ArrayList searchDoctors(String keyword, int start) {
		ArrayList<HashMap<String, String>> h = null;
		String requestUrl = context.getString(2131427943);
		try {
			requestUrl = MessageFormat.format(requestUrl, URLEncoder.encode(
					keyword, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(requestUrl);
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String jsonResponse = HttpUtil.get(query.toString());
		// No blank-reply check runs first, so a blank body fails in parsing and also leads to the
		// null return below.
		if (jsonResponse == null || jsonResponse.trim().equals("noresult")) {
			return h;
		}
		HashMap<String, String> obj;
		JSONArray jsonarray = null;
		try {
			jsonarray = new JSONArray(jsonResponse);
			AppLog.trace("JSONArray " + jsonarray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray == null) {
			return h;
		}
		JSONObject json = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				json = jsonarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
			obj = new HashMap<String, String>();
			obj.put("id", json.optString("id", ""));
			obj.put("name", json.optString("hdf_name", ""));
			// hospital and yyname both join hdf_index_yyname and hdf_yyksname with no separator,
			// and keshi holds hdf_index_yyname alone, a different field set from the other doctor
			// lists.
			obj.put("hospital", "医院："
					+ json.optString("hdf_index_yyname", "")
					+ json.optString("hdf_yyksname", ""));
			obj.put("i_zhicheng", "职称："
					+ json.optString("hdf_zhicheng", ""));
			obj.put("i_shanchang", "擅长："
					+ json.optString("hdf_shanchang", ""));
			obj.put("keshi", json.optString("hdf_index_yyname", ""));
			obj.put("yyname", json.optString("hdf_index_yyname", "")
					+ json.optString("hdf_yyksname", ""));
			obj.put("zhicheng", json.optString("hdf_zhicheng", ""));
			obj.put("shanchang", json.optString("hdf_shanchang", ""));
			AppLog.trace("item " + obj.toString());
			arr.add(obj);
		}
		AppLog.trace(LOG_TAG + arr.toString());
		return arr;
	}
	
	/**
	 * 获取周边药店。
	 * 
	 * @param keyword
	 *            关键词
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param radius
	 *            半径
	 * @param currentCityName
	 *            城市名称
	 * @param maxNumResults
	 *            返回结果的起始值
	 * 
	 * @return 数组形式的药店列表
	 */
	
	public Pharmacy[] findNearbyPharmacies(String keyword, double latitude,
			double longitude, double radius, String currentCityName,
			int maxNumResults) {

		// latitude, longitude and radius fill {0} to {2} as Double.toString text, and
		// maxNumResults is appended as the start offset. Returns null for an empty or "noresult"
		// reply and for a reply Gson cannot map.
		Pharmacy[] nearbyPharmacies = null;
		String requestUrl = context.getString(R.string.nearby_pharmacy_url);
		try {
			requestUrl = MessageFormat.format(requestUrl, URLEncoder
					.encode(Double.toString(latitude), "UTF-8"), URLEncoder
					.encode(Double.toString(longitude), "UTF-8"), URLEncoder
					.encode(Double.toString(radius), "UTF-8"));
			requestUrl += "&start=" + maxNumResults;

		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}
		String jsonResponse = HttpUtil.get(requestUrl.toString());

		AppLog.trace(LOG_TAG + LOG_TAG + "queryAroundMedicinal.query="
				+ requestUrl);
		AppLog.trace(LOG_TAG + "response=" + jsonResponse);

		if (!StringUtil.isNotEmpty(jsonResponse, true)) {
			return nearbyPharmacies;
		}

		if (jsonResponse.trim().equals("noresult"))
			return nearbyPharmacies;

		Gson gson = new Gson();
		try {
			// Gson maps the reply's keys onto Pharmacy's fields here, rather than copying by hand
			// as elsewhere in this class; a key the class does not declare is ignored, and a field
			// with no matching key keeps its default.
			nearbyPharmacies = gson.fromJson(jsonResponse, Pharmacy[].class);
		} catch (JsonSyntaxException jse) {
			Log.e(LOG_TAG, "解析返回的药店数据出错", jse);
		}

		return nearbyPharmacies;
	}

	/**
	 * 查询周边医院，根据地理位置进行查询
	 * 
	 * @param lat
	 *            纬度
	 * @param lng
	 *            经度
	 * @param radius
	 *            半径
	 * @param start
	 *            起始位置
	 * @return 根据查询条件返回的医院列表
	 */
	public ArrayList searchNearbyHospitals(double lat, double lng,
			double radius, int start) {
		ArrayList<HashMap<String, String>> h = null;
		String requestUrl = context.getString(R.string.nearby_hospital_url);
		// The doubles are passed as Double.toString text, not through MessageFormat's locale
		// number format, so every digit is kept and no grouping is added, as in
		// findNearbyPharmacies.
		requestUrl = MessageFormat.format(requestUrl, Double.toString(lat), Double.toString(lng), Double.toString(radius));
		StringBuffer query = new StringBuffer(requestUrl);
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String jsonResponse = HttpUtil.get(query.toString());
		AppLog.trace(LOG_TAG + "response=" + jsonResponse);
		// A blank reply passes this test but fails the parse below, so it also returns null.
		if (jsonResponse == null || jsonResponse.trim().equals("noresult")) {
			return h;
		}
		JSONArray jsonarray = null; // 数据集
		try {
			jsonarray = new JSONArray(jsonResponse.trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray == null) {
			return h;
		}
		HashMap<String, String> obj;
		JSONObject json = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				json = jsonarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			obj = new HashMap<String, String>();
			obj.put("id", json.optString("id", ""));
			obj.put("tese", json.optString("hdf_yy_tese", ""));
			obj.put("dizhi", json.optString("hdf_yy_dizhi", ""));
			obj.put("name", json.optString("hdf_yy_name", ""));
			obj.put("fendiqu", json.optString("hdf_yy_fendiqu", ""));
			obj.put("diqu", json.optString("hdf_yy_diqu", ""));
			obj.put("dianhua", json.optString("hdf_yy_dianhua", ""));
			obj.put("zenmezou", json.optString("hdf_yy_zenmezou", ""));
			obj.put("address", json.optString("hdf_yy_dizhi", ""));
			// 解析坐标
			String str_tate = json.optString("coords", "");
			obj.put("coords", str_tate);
			// coords is "latitude,longitude" text. Splitting on the comma and parsing each half
			// also normalises the numbers: "39.90,116.40" gives latitude "39.9" and longitude
			// "116.4". The raw text stays under coords.
			String[] coords_tate = str_tate.split(",");
			obj.put("latitude", "" + Double.parseDouble(coords_tate[0]));
			obj.put("longitude", "" + Double.parseDouble(coords_tate[1]));
			obj.put("distance", json.optString("bbdtek_distance", ""));
			// show_distance adds a label and the kilometre unit to bbdtek_distance, while distance
			// keeps the raw value.
			obj.put("show_distance", "距离：" + json.optString("bbdtek_distance", "") + " 千米");
			arr.add(obj);
		}
		AppLog.trace(LOG_TAG + arr.toString());
		return arr;
	}

	/**
	 * 根据医生名称搜索相应的医院
	 * 
	 * @param docname
	 *            医生名称
	 * @param start
	 *            起始值
	 */
	public ArrayList queryHospitalsByName(String docname, int start) {
		ArrayList<HashMap<String, String>> h = null;
		String requestUrl = context.getString(R.string.zx_doctor_list_url);
		try {
			requestUrl = MessageFormat.format(requestUrl, URLEncoder.encode(
					docname, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(requestUrl);
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String jsonResponse = HttpUtil.get(query.toString());
		if (jsonResponse == null || jsonResponse.trim().equals("noresult")) {
			return h;
		}
		HashMap<String, String> obj;
		JSONArray jsonarray = null;
		try {
			jsonarray = new JSONArray(jsonResponse);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray == null) {
			return h;
		}
		JSONObject json = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				json = jsonarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				json = null;
			}
			obj = new HashMap<String, String>();
			// name comes from hdf_ks_name and tel is labelled; city joins hdf_ks_yy_diqu and
			// hdf_index_fendiqu after its label with no separator.
			obj.put("name", json.optString("hdf_ks_name", ""));
			obj.put("hospital", "医院："
					+ json.optString("hdf_ks_yy_name", ""));
			obj.put("city", "所在地："
					+ json.optString("hdf_ks_yy_diqu", "")
					+ json.optString("hdf_index_fendiqu", ""));
			obj.put("id", json.optString("id", ""));
			obj.put("tel", "电话："
					+ json.optString("hdf_ks_yy_dianhua", ""));
			arr.add(obj);
		}
		AppLog.trace(LOG_TAG + arr.toString());
		return arr;
	}

	/**
	 * 根据省附地区搜索关键字分类查询
	 * 
	 * @param key_type
	 *            查询类别
	 * @param key_ks
	 *            查询关键字
	 * @param key_fds
	 *            省
	 * @param key_fdq
	 *            市
	 * @param start
	 *            起始值
	 * @param dq
	 *            用于接收地区列表
	 * @param fdq
	 *            用于接收分地区列表
	 */
	public ArrayList loadRegionDoctors(String key_type,
			String key_ks, String key_fds, String key_fdq, int start,
			ArrayList dq, ArrayList fdq) {
		ArrayList<HashMap<String, String>> obj = null;
		String address = context
				.getString(R.string.zx_doctor_list_conditional_url);
		try {
			address = MessageFormat.format(address,
					URLEncoder.encode(key_ks, "UTF-8"), URLEncoder.encode(
							key_fds, "UTF-8"), URLEncoder.encode(key_fdq,
							"UTF-8"), URLEncoder.encode(key_type, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(address);
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);

		String objStr = HttpUtil.get(query.toString());
		if (objStr == null || objStr.trim().equals("noresult")) { // 不合法
			return obj;
		}

		HashMap<String, String> h = null;
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
		JSONArray dr = null; // 数据集
		JSONArray drq = null; // 数据集

		JSONObject jsonarray;
		try {
			jsonarray = new JSONObject(objStr);
			// As in loadDoctorsByArea, "noresult" in place of either array is detected on the raw
			// text, by position, before getJSONArray is called.
			if (objStr.startsWith("{\"dr\":\"noresult\",")) {
				dr = null;
			} else {
				dr = jsonarray.getJSONArray("dr");
			}
			if (objStr.endsWith(",\"dq\":\"noresult\"}")) {
				drq = null;
			} else {
				drq = jsonarray.getJSONArray("dq");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject json = null;

		// 获取地区list
		if (drq != null) {
			// The dq and fdq lists belong to the caller and grow across calls; the size checks
			// keep a later page from adding the same region names again.
			if (key_type.equals("province") && key_fds.equals("全国")
					&& dq.size() <= 1) {
				for (int i = 0; i < drq.length(); i++) {
					try {
						json = drq.getJSONObject(i);
					} catch (JSONException e1) {
						e1.printStackTrace();
						json = null;
					}
					dq.add(json.optString("dq", ""));
				}
			} else {
				if (!key_fds.equals("全国") && fdq.size() <= 1) {
					for (int i = 0; i < drq.length(); i++) {
						try {
							json = drq.getJSONObject(i);
						} catch (JSONException e1) {
							e1.printStackTrace();
							json = null;
						}
						fdq.add(json.optString("dq", ""));
					}
				}
			}
		}

		// 获取数据列表
		if (dr != null) {
			for (int i = 0; i < dr.length(); i++) {
				try {
					json = dr.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					json = null;
				}
				h = new HashMap<String, String>();
				h.put("id", json.optString("id", ""));
				h.put("name", json.optString("hdf_name", ""));
				h.put("hospital", "医院："
						+ json.optString("hdf_keshi", ""));
				h.put("i_zhicheng", "职称："
						+ json.optString("hdf_zhicheng", ""));
				h.put("i_shanchang", "擅长："
						+ json.optString("hdf_shanchang", ""));
				h.put("keshi", json.optString("hdf_keshi", ""));
				h.put("zhicheng", json.optString("hdf_zhicheng", ""));
				h.put("shanchang", json.optString("hdf_shanchang", ""));
				h.put("jianjie", json.optString("hdf_jianjie", ""));
				h.put("yyname", json.optString("hdf_yyname", ""));
				h.put("yykslei", json.optString("hdf_yykslei", ""));
				h.put("yyksname", json.optString("hdf_yyksname", ""));
				h.put("yydizhi", json.optString("hdf_yydizhi", ""));
				h.put("yydianhua", json.optString("hdf_yydianhua", ""));
				h.put("yyzenmezou", json.optString("hdf_yyzenmezou", ""));

				h.put("keshi", json.optString("hdf_keshi", ""));
				h.put("jianjie", json.optString("hdf_jianjie", ""));
				h.put("yyname", json.optString("hdf_yyname", ""));
				h.put("yykslei", json.optString("hdf_yykslei", ""));
				h.put("yyksname", json.optString("hdf_yyksname", ""));
				h.put("yydizhi", json.optString("hdf_yydizhi", ""));
				h.put("yydianhua", json.optString("hdf_yydianhua", ""));
				h.put("yyzenmezou", json.optString("hdf_yyzenmezou", ""));

				arr.add(h);
			}
			AppLog.trace(LOG_TAG + arr.toString());
			return arr;
		}

		return null;
	}

    /**
     * Pages results from the get_search_suggestion template, with p, c, d and type filling {0} to
     * {3}. The reply object carries ks, the result rows, and dq, the region names, which go into
     * the caller's province or city list as in loadDoctorsByArea, but keyed on c rather than p.
     * Returns null for a null or "noresult" reply and whenever ks is missing, even after region
     * names were added.
     */
    public ArrayList queryHospitals(String type,String p,String c,String d,int start,ArrayList province,ArrayList city){      
        ArrayList result = null;  
        String verify_url = context.getString(R.string.get_search_suggestion);  
        try {  
            verify_url = MessageFormat.format(verify_url, URLEncoder.encode(p,"UTF-8"), URLEncoder.encode(c,"UTF-8"), URLEncoder.encode(d,"UTF-8"), URLEncoder.encode(type,"UTF-8"));  
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }  
        String url = verify_url + "&start="+start;      
        AppLog.trace(LOG_TAG +url);                       
        String json_str= HttpUtil.get(url.toString());                      
        if(json_str == null || json_str.trim().equals("noresult")){  
            return result;  
        }else{  
            // result is created before parsing, but if ks turns out null the method returns null,
            // not this empty list.
            result = new ArrayList();  
            JSONArray ks = null;  
            JSONArray dq = null;                  
            try {  
                JSONObject  JSON = new JSONObject(json_str);  
                // As in loadDoctorsByArea, the "noresult" placeholders are found by text position,
                // here with ks first and dq last.
                if(json_str.startsWith("{\"ks\":\"noresult\",")){  
                    ks = null;  
                }else{  
                    ks = JSON.getJSONArray("ks");  
                }                 
                if(json_str.endsWith(",\"dq\":\"noresult\"}")){  
                    dq = null;  
                }else{  
                    dq = JSON.getJSONArray("dq");  
                }                  
            } catch (JSONException e) {  
                e.printStackTrace();  
            }   
            if(dq!=null){             
                // The nationwide test here uses c, the second argument. province is filled only
                // while it has at most one entry, and the city branch fills city under the same
                // limit.
                if(type.equals("province")&&c.equals("全国")&&province.size()<=1){    //省级数据处理  
                    for (int i = 0; i < dq.length(); i++) {                                        
                        JSONObject obj=null;
                        try {  
                            obj = dq.getJSONObject(i);  
                        } catch (JSONException e) {  
                            e.printStackTrace();  
                        }  
                        province.add(obj.optString("dq",""));  
                    }  
                }else if(!c.equals("全国")&&city.size()<=1){            //市级数据处理          
                    for (int i = 0; i < dq.length(); i++) {                                        
                        JSONObject obj=null;
                        try {  
                            obj = dq.getJSONObject(i);  
                        } catch (JSONException e) {  
                            e.printStackTrace();  
                        } 
                        city.add(obj.optString("dq",""));  
                    }  
                }  
            }               
            if(ks!=null){ 
                for (int i = 0; i < ks.length(); i++) {      
                    JSONObject obj=null;
                    try {  
                        obj   = ks.getJSONObject(i);        //取得第i个JSONObject  
                    } catch (JSONException e) {  
                        e.printStackTrace();  
                    }  

                    HashMap data = new HashMap();                          
                    data.put("name", obj.optString("hdf_ks_name",""));  
                    data.put("hospital", "医院："+obj.optString("hdf_ks_yy_name",""));  
                    // city joins the region and sub-region fields after its label with no
                    // separator.
                    data.put("city", "所在地："+obj.optString("hdf_ks_yy_diqu","")+obj.optString("hdf_index_fendiqu",""));
                    data.put("id", obj.optString("id",""));  
                    data.put("tel", "电话："+obj.optString("hdf_ks_yy_dianhua",""));  
                    result.add(data);  
                }  
                AppLog.trace(LOG_TAG+result.toString());          
                return result;  
            }else{  
                return null;  
            }                             
        }       
    } 

    /**
     * lat, lng and r fill {0} to {2} as Double.toString text, and the encoded hospital fills {3}.
     * Returns null for a null, "noresult" or non-array reply. Each row copies the hdf_ fields,
     * yyname coming from hdf_index_yyname, and adds show_distance in kilometres and show_yiyuan,
     * hdf_keshi inside full-width parentheses.
     */
    public ArrayList getNearbyHospitals(final double lat, final double lng, double r, final String hospital, int start) {
        ArrayList result = null;  
        String clinic_url = context.getString(R.string.get_nearby_hospitals); 
        try {  
            // Double.toString keeps a dot as decimal separator and all digits, so 116.4 stays
            // "116.4" in any locale; MessageFormat formatting the doubles itself would apply the
            // locale's number format instead.
            clinic_url = MessageFormat.format(clinic_url, Double.toString(lat), Double.toString(lng), Double.toString(r),URLEncoder.encode(hospital,"UTF-8"));  
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }  
        String url = clinic_url + "&start="+start;      
        AppLog.trace(LOG_TAG+url);         
        String json_str= HttpUtil.get(url.toString());       
        AppLog.trace(LOG_TAG+"response="+json_str);         
        if(json_str == null || json_str.trim().equals("noresult")){  
            return result;  
        }else{                 
            JSONArray hospitals = null;                         
            try {  
                hospitals = new JSONArray(json_str.trim());
            } catch (JSONException e) {  
                e.printStackTrace();  
            } 
            if(hospitals!=null){
                JSONObject obj  = null;  
                result = new ArrayList();  
                for (int i = 0; i < hospitals.length(); i++) {                                        
                    try {  
                        obj = hospitals.getJSONObject(i);  //取得第i个JSONObject  
                    } catch (JSONException e) {  
                        e.printStackTrace();  
                    }  
                    HashMap data = new HashMap();                     
                    data.put("id",obj.optString("id",""));  
                    data.put("name",obj.optString("hdf_name",""));  
                    data.put("keshi",obj.optString("hdf_keshi",""));  
                    data.put("zhicheng",obj.optString("hdf_zhicheng",""));  
                    data.put("shanchang",obj.optString("hdf_shanchang",""));  
                    data.put("jianjie",obj.optString("hdf_jianjie",""));  
                    data.put("yyname",obj.optString("hdf_index_yyname",""));  
                    data.put("yykslei",obj.optString("hdf_yykslei",""));                    
                    data.put("yyksname",obj.optString("hdf_yyksname",""));  
                    data.put("yydizhi",obj.optString("hdf_yydizhi",""));  
                    data.put("yydianhua",obj.optString("hdf_yydianhua",""));                    
                    data.put("yyzenmezou",obj.optString("hdf_yyzenmezou",""));  
                    data.put("show_distance","距离："+obj.optString("bbdtek_distance","")+" 千米");                   
                    data.put("show_yiyuan","（"+obj.optString("hdf_keshi","")+"）");                   
                    result.add(data);  
                }  
                AppLog.trace(LOG_TAG+result.toString());                    
                return result; 
            }else{
                return null;
            }             
        }       
    }  
   
    /**
     * Returns the reply text untouched, or null when it is null or blank. There is no "noresult"
     * check, so that text is returned like any other.
     */
    public String getRawResponse(String type){  
        String raw_url = context.getString(R.string.get_URL_raw_response);  
        try {  
            raw_url = MessageFormat.format(raw_url, URLEncoder.encode(type,"UTF-8"));  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
        } 
        AppLog.trace(LOG_TAG+raw_url);         
        String response = HttpUtil.get(raw_url.toString()); 
        AppLog.trace(LOG_TAG+"response="+response);          
        if(response == null || response.trim().equals("")){  
            return null;  
        }else{                          
            return response;  
        }      
    }  
   
    /**
     * Returns 1 only when the trimmed reply parses to the integer 1; a null or blank reply, or any
     * other integer, gives 0. type and id fill {0} and {1} unencoded. A non-numeric reply makes
     * parseInt throw NumberFormatException out of this method.
     */
    public int checkResult(String type,String id){  
        int result = 1;  
        String check_result_url = context.getString(R.string.get_URL_CheckResult);  
        check_result_url = MessageFormat.format(check_result_url, type,id);                       
        AppLog.trace(LOG_TAG+check_result_url);         
        String json_str= HttpUtil.get(check_result_url.toString());       
        AppLog.trace(LOG_TAG+"response="+json_str);          
        if(json_str == null || json_str.trim().equals("")){  
            result = 0;  
        }else{  
            int temp_int = Integer.parseInt(json_str.trim());        
            if(temp_int==1){  
                return result;  
            }else{  
                result = 0;  
                return result;                
            }                 
        }        
        return result;   
    }  
   
    /**
     * Returns the count when the trimmed reply is a positive integer; null, blank, zero and
     * negative replies give 0, so "7" gives 7 and "-1" gives 0. The three arguments fill {0} to
     * {2} unencoded.
     */
    public Integer getCount(String counttype,String userid,String type){  
         String count_url = context.getString(R.string.get_URL_ReportCount);  
         count_url = MessageFormat.format(count_url, counttype,userid,type);     
         AppLog.trace(LOG_TAG+count_url);        
         String json_str= HttpUtil.get(count_url.toString());      
         AppLog.trace(LOG_TAG+"response="+json_str);         
         if(json_str == null || json_str.trim().equals("")){                
             return 0;  
         }else{  
             int temp_int = Integer.parseInt(json_str.trim());        
             if(temp_int>0){  
                 return temp_int;  
             }else{        
                 return 0;                
             }                  
         }              
    }  

    /**
     * Fetches one order as a flat map of its top-level fields. Returns null only for a null or
     * blank reply. A reply that is not a JSON object is replaced by an empty object, so the map
     * still comes back, with every key set to the empty string. Nested values such as order_goods
     * are kept as their JSON text.
     */
    public HashMap getOrderDetail(String key,String urlhash){  
         HashMap return_obj = null;  
         String order_detail_url = context.getString(R.string.get_order_detail);  
         order_detail_url = MessageFormat.format(order_detail_url, key,urlhash);    
         AppLog.trace(LOG_TAG+order_detail_url);        
         String json_str= HttpUtil.get(order_detail_url.toString());      
         AppLog.trace(LOG_TAG+"response="+json_str);
         if(json_str == null || json_str.trim().equals("")){  
             return return_obj;  
         }else{ 
             return_obj = new HashMap(); 
             JSONObject JSON = null;          
                 try {  
                     JSON = new JSONObject(json_str); 
                 } catch (JSONException e) {  
                     e.printStackTrace();          
                     JSON = new JSONObject();
                 } 
             return_obj.put("order_sn",JSON.optString("order_sn",""));  //订单号
             return_obj.put("seller_name",JSON.optString("seller_name",""));  //卖家
             return_obj.put("buyer_name",JSON.optString("buyer_name",""));  //买家
             return_obj.put("status",JSON.optString("status",""));    //订单状态
             return_obj.put("add_time",JSON.optString("add_time",""));   //订单生成时间
             return_obj.put("payment_name",JSON.optString("payment_name",""));   //支付方式
             return_obj.put("pay_time",JSON.optString("pay_time",""));  //支付时间
             return_obj.put("pay_message",JSON.optString("pay_message",""));  //客户留言
             return_obj.put("ship_time",JSON.optString("ship_time",""));   //卖家发货时间
             return_obj.put("finished_time",JSON.optString("finished_time",""));   //交易完成时间
             return_obj.put("goods_amount",JSON.optString("goods_amount",""));   //商品总价
             return_obj.put("discount",JSON.optString("discount",""));   //商品折扣
             return_obj.put("order_amount",JSON.optString("order_amount",""));   //订单总价
             return_obj.put("goods_amount",JSON.optString("goods_amount",""));    //商品总价
             return_obj.put("buyer",JSON.optString("buyer",""));   //买家
             return_obj.put("store",JSON.optString("store",""));   //店铺
             return_obj.put("status_name",JSON.optString("status_name",""));  //交易状态
             return_obj.put("order_goods",JSON.optString("order_goods",""));   //商品列表
             return_obj.put("success",JSON.optString("success",""));   //标记
             return_obj.put("message",JSON.optString("message",""));   //消息
             return_obj.put("delivery_time",JSON.optString("delivery_time",""));   //自动确认收货时间
             return_obj.put("receipt_header",JSON.optString("receipt_header",""));   //发票抬头
             return_obj.put("receipt_content",JSON.optString("receipt_content",""));   //发票内容
         }  
         return return_obj;                           
    }  

    //取得退换货列表页的退换货规则列表信息
    public String getChannelConfig(String key,String urlhash){ 
        String return_obj = null; 
        String rule_list_url = context.getString(R.string.return_rule_list);  
        // An empty template returns null without any request. Otherwise the result is the
        // rule_list field as text, empty when the field is missing, and null for a null or blank
        // reply or a reply that is not a JSON object.
        if (StringUtil.isNotEmpty(rule_list_url)){
            rule_list_url = MessageFormat.format(rule_list_url, key,urlhash);
            String json_str = HttpUtil.get(rule_list_url.toString());
            if (json_str == null || json_str.trim().equals("")) {
                return null;
            }else{
                new HashMap();
                JSONObject JSON = null;
                try {
                    JSON = new JSONObject(json_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                return_obj = JSON.optString("rule_list", "");            
            }
            return return_obj;           
        }else{
               return null;
        }                 
    }  

    /**
     * Loads items of one kind. pid is appended to the search_exam_items template as given, without
     * encoding. Only "zc" adds paging, with start and a fixed page size of 10; tj, yy and hy fetch
     * the whole list. Returns null for empty or "noresult" replies and for a body that is not an
     * array; an unknown kind yields empty maps.
     */
    public ArrayList queryItems (String type,String pid,int start){  
            ArrayList data_obj = null; 
            String item_type = type.trim();                                
            String search_url = context.getString(R.string.search_exam_items);     
            search_url = search_url + pid;                              
            if(item_type.equals("zc")){
                search_url = search_url + "&start="+start +"&rows=10";
            }                               
            AppLog.trace(search_url);           
            String json_str= HttpUtil.get(search_url.toString());       
            // The "noresult" check is nested in the non-empty branch, so items are built only for
            // a body that passes both.
            if(StringUtil.isNotEmpty(json_str,true)){  
                if(json_str.trim().equals("noresult")){  
                    AppLog.trace(LOG_TAG+"noresult"); 
                }else{                                                                              
                    ArrayList items = new ArrayList();                      
                    JSONArray arr = null;          
                    try {  
                        arr = new JSONArray(json_str);  
                    } catch (JSONException e) {  
                        e.printStackTrace();  
                    }  
                    if(arr != null){
                    for (int i = 0; i <arr.length(); i++) {                     
                        JSONObject obj   = null;               
                        try {  
                            obj   = arr.getJSONObject(i);  
                        } catch (JSONException e) {  
                            e.printStackTrace();  
                        }                        
                        // The kind tests are separate ifs rather than else-ifs, but the kinds are
                        // distinct strings, so at most one of them fills the map.
                        HashMap item = new HashMap();                                                  
                        if(item_type.equals("tj")){                            
                            item.put("zz_pe_label",obj.optString("zz_pe_label",""));
                            item.put("id",obj.optString("id",""));                             
                            item.put("zz_pe_list_name",obj.optString("zz_pe_list_name",""));
                            item.put("zz_pe_list_details",obj.optString("zz_pe_list_details",""));
                            // Each kind stores a type tag and a shared name key taken from its own
                            // name field, so list code can show any kind through name.
                            item.put("type","tj");                                 
                            item.put("name",obj.optString("zz_pe_list_name",""));
                        }                         
                        if(item_type.equals("yy")){                            
                            item.put("zz_pe_label",obj.optString("zz_pe_label",""));
                            item.put("id",obj.optString("id",""));                             
                            item.put("zz_pe_item_type",obj.optString("zz_pe_item_type",""));
                            item.put("zz_pe_item_name",obj.optString("zz_pe_item_name",""));
                            item.put("zz_pe_item_yiyi",obj.optString("zz_pe_item_yiyi",""));                        
                            item.put("type","yy");                                 
                            item.put("name",obj.optString("zz_pe_item_name",""));                                                                                 
                        }  
                        if(item_type.equals("hy")){                            
                            item.put("zz_pe_label",obj.optString("zz_pe_label",""));
                            item.put("id",obj.optString("id",""));                             
                            item.put("zz_pe_huayan_desc",obj.optString("zz_pe_huayan_desc","")); 
                            item.put("zz_pe_huayan_abovepossible",obj.optString("zz_pe_huayan_abovepossible",""));
                            item.put("zz_pe_huayan_cankao",obj.optString("zz_pe_huayan_cankao",""));
                            item.put("zz_pe_huayan_name",obj.optString("zz_pe_huayan_name","")); 
                            item.put("type","hy");                            
                            item.put("name",obj.optString("zz_pe_huayan_name",""));                                     
                        }  
                        if(item_type.equals("zc")){                            
                            item.put("zz_pe_label",obj.optString("zz_pe_label",""));   
                            item.put("zz_pe_values_values",obj.optString("zz_pe_values_values",""));   
                            item.put("zz_pe_values_brfname",obj.optString("zz_pe_values_brfname",""));
                            item.put("id",obj.optString("id",""));                           
                            item.put("zz_pe_values_class",obj.optString("zz_pe_values_class",""));
                            item.put("zz_pe_values_name",obj.optString("zz_pe_values_name",""));
                            item.put("zz_pe_values_agesex",obj.optString("zz_pe_values_agesex",""));                                                                           
                            item.put("type","zc");  
                            // name joins zz_pe_values_name with the optional brief name and
                            // sub-items, each preceded by "-": name "A", brfname "B" and sub_items
                            // "C" give "A-B-C"; with only sub_items "C" it is "A-C".
                            String temp_name = "";
                            if(!obj.optString("zz_pe_values_brfname").equals("")){
                                  item.put("zz_pe_values_brfname",obj.optString("zz_pe_values_brfname")); 
                                  temp_name += "-"+obj.optString("zz_pe_values_brfname");
                              }  
                            if(!obj.optString("zz_pe_values_sub_items").equals("")){
                                  item.put("zz_pe_values_sub_items",obj.optString("zz_pe_values_sub_items")); 
                                  temp_name += "-"+obj.optString("zz_pe_values_sub_items");
                              }  
                            item.put("name",obj.optString("zz_pe_values_name","")+temp_name);                                    
                          }                          
                          items.add(item);  
                      }  
                     return items;    
                    }
                }        
          }else{  
                    AppLog.trace(LOG_TAG+"true");      
          }             
            return data_obj;   
         }     
         /**
          * Returns the reply's array elements as strings, with null under the same conditions as
          * queryItems.
          */
         public ArrayList getFirstSpinnerItems (){  
             ArrayList data_obj = null;                                                                          
             String search_url = context.getString(R.string.string_list);     
             AppLog.trace(search_url);           
             String json_str= HttpUtil.get(search_url.toString());       
             if(StringUtil.isNotEmpty(json_str,true)){  
                 if(json_str.trim().equals("noresult")){  
                     AppLog.trace(LOG_TAG+"noresult"); 
                 }else{                                                                                                                                                                                   
                                ArrayList items = new ArrayList();   
                                JSONArray arr = null;    
                                try {  
                                    arr = new JSONArray(json_str);  
                                } catch (JSONException e) {  
                                    e.printStackTrace();  
                                }  
                                
                                if (arr != null) {
                                String obj = null;   
                               AppLog.trace("aaaaaaaaaaaaa"+arr.length());
                               AppLog.trace("aaaaaaaaaaaaa"+arr.toString());
                                for (int i = 0; i <arr.length(); i++) {                     
                                    try {  
                                        // The list holds Strings rather than maps, one per array
                                        // element, in reply order.
                                        obj   =  arr.getString(i) ;  
                                    } catch (JSONException e) {  
                                        e.printStackTrace();  
                                    }                        
                         
                                   items.add(obj);  
                              }  
                               return items;  
                                }

                 }        
           }else{  
                 AppLog.trace(LOG_TAG+"true");      
           }             
             return data_obj;   
           }     

    /**
     * key is URL-encoded and appended straight onto the verify_string template, so the template
     * must end where the value belongs. Unlike getFirstSpinnerItems, an empty array also returns
     * null; otherwise each element's string value is collected.
     */
    public ArrayList getSecondSpinnerItems (String key){  
        ArrayList data_obj = null;     
        String verify_url = context.getString(R.string.verify_string);
        try {  
        	verify_url = verify_url + URLEncoder.encode(key,"UTF-8");   
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }                                                                            
        AppLog.trace(verify_url);           
        String json_str= HttpUtil.get(verify_url.toString());       
        if(StringUtil.isNotEmpty(json_str,true)){  
            if(json_str.trim().equals("noresult")){  
                AppLog.trace(LOG_TAG+"noresult"); 
            }else{                                                                                                                                      
                           ArrayList items = new ArrayList();   
                           JSONArray arr = null;    
                           try {  
                               arr = new JSONArray(json_str);  
                           } catch (JSONException e) {  
                               e.printStackTrace();  
                           }                                             
                           String obj = null; 
                                                                                             
                           if (arr == null||arr.length()==0) return data_obj;                                                 
                           for (int i = 0; i <arr.length(); i++) {                     
                               try {  
                                   obj   =  arr.getString(i) ;  
                               } catch (JSONException e) {  
                                   e.printStackTrace();  
                               }                                                                                                                                     
                               items.add(obj);  
                           }  
                          return items;                      
            }        
      }else{  
                AppLog.trace(LOG_TAG+"true");      
      }             
        return data_obj;   
      }     
   
    /**
     * mid is appended to the get_message template unencoded. Each element becomes content, time
     * and name, with name set to mid itself. Returns null for empty, "noresult" or non-array
     * replies.
     */
    public ArrayList getSearchResults(String mid) {    
        ArrayList data_obj = null;    
        String get_message_url = context.getString(R.string.get_message)+mid;                    
        AppLog.trace(get_message_url);        
        String json_str = HttpUtil.get(get_message_url);        
        if(StringUtil.isNotEmpty(json_str, true)){
            if (json_str.trim().equals("noresult")) {
                AppLog.trace(LOG_TAG + "noresult");
            } else {               
                ArrayList items = new ArrayList();                
                HashMap msg = new HashMap();
                JSONArray arr = null;
                try {
                    arr = new JSONArray(json_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (arr != null) {
                JSONObject obj = null;
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        obj = arr.getJSONObject(i); // 取得第i个JSONObject
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap m = new HashMap();
                    // A content of "0" is replaced by a fixed Chinese placeholder saying there is
                    // no result yet; any other content is copied as is.
                    if(obj.optString("content", "").equals("0"))
                    	m.put("content", "暂无结果");
                    else
                    	m.put("content", obj.optString("content", ""));
                    m.put("time",obj.optString("time", "")); 
                    m.put("name",mid); 
                    items.add(m);
                }                           
                return items;  
                }
            } 
          
        }else{
            AppLog.trace(LOG_TAG + "true");
        }
        return data_obj;       
    } 
   
    /**
     * Posts uid, uname, flag and data as a parameter map to the syncdata URL. The inputs are
     * checked in order and the first failure sets its code without any request: -104 for a missing
     * uid or uname, -102 for flag, -103 for data, so an empty flag with empty data reports -102.
     * -101 is the default failure code. An empty reply returns null rather than the map.
     */
    public HashMap uploadFavorites(String uid, String uname, String flag, String data){
		HashMap result = new HashMap();
		result.put("code", "-101");
        result.put("result", "同步到服务器失败");
        if (!StringUtil.isNotEmpty(uid)) {
            result.put("code", "-104");
            result.put("result", "无效的用户");
        } else if (!StringUtil.isNotEmpty(uname)) {
            result.put("code", "-104");
            result.put("result", "无效的用户");
        } else if (!StringUtil.isNotEmpty(flag)) {
            result.put("code", "-102");
            result.put("result", "没有选择数据类型");
        } else if (!StringUtil.isNotEmpty(data)) {
            result.put("code", "-103");
            result.put("result", "同步数据为空");
        } else {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("uid", uid);
			paramsMap.put("uname", uname);
			paramsMap.put("flag", flag);
			paramsMap.put("data", data);
			String url = context.getString(R.string.syncdata);
			// The values go in the parameter map given to HttpUtil.post, not into the URL, so data
			// is not URL-encoded by this class.
			String json = HttpUtil.post(url, paramsMap);
	        
	        if (!StringUtil.isNotEmpty(json, true)) {
	            AppLog.trace(LOG_TAG + "no data");
	            return null;
	        } else {
	            HashMap reMap = new HashMap();
	            JSONObject rejson = null;
	            try {
	                rejson = new JSONObject(json);
	            } catch (JSONException e) {
	                e.printStackTrace();
	                // An unparseable reply keeps the default -101 code and its message.
	                return result;
	            }
	            // The server's code and result replace the defaults; a missing key falls back to
	            // "-101" or a fixed Chinese text for an unknown result.
	            result.put("code", rejson.optString("code", "-101"));
	            result.put("result", rejson.optString("result", "未知结果"));
	            
	            return result;
	        }
		}
		return result;
	}

	/**
	 * 根据症状条目id获取症状条目数据
	 * 
	 * @param zzid
	 *            症状id
	 * @return 症状数据
	 */
	public HashMap<String, String> getZhengzhuang(String zzid) {
		// The detail getters from here on share one envelope: the yaodian_path_detail template
		// takes a category name as {0} and the id, unencoded, as {1}, and the reply is an object
		// whose code must be "101" and whose data field holds the record. An empty id returns null
		// without a request, and any parse failure, another code or empty data also returns null.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(zzid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "zhengzhuang", zzid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			// code is compared as text, so a numeric 101 in the reply also matches, since
			// optString turns it into "101".
			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			// optString returns the JSON text of a nested object, so data parses below whether the
			// record arrives as an object or as a string containing JSON.
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}
				row = new HashMap<String, String>();
				row.put("zz_bw2", json.optString("zz_bw2", ""));
				row.put("id", json.optString("id", ""));
				row.put("zz_bw1", json.optString("zz_bw1", ""));
				row.put("zz_jianbie", json.optString("zz_jianbie", ""));
				row.put("zz_jiancha", json.optString("zz_jiancha", ""));
				row.put("zz_bingyin", json.optString("zz_bingyin", ""));
				row.put("zz_yufang", json.optString("zz_yufang", ""));
				row.put("zz_name", json.optString("zz_name", ""));
				// Same cleanup as loadSymptomDetail: leading whitespace is removed from the
				// overview, and the ks and jibing array texts are flattened to comma-separated
				// values.
				row.put("zz_gaishu", json.optString("zz_gaishu", "").replaceFirst("[\\n]*\\s*", ""));
				row.put("ks", json.optString("ks", "").replace("\",\"", ",").replace("[\"", "").replace("\"]", ""));
				row.put("jibing", json.optString("jibing", "").replace("\",\"", ",").replace("[\"", "").replace("\"]", ""));
				row.put("zz_bw3", json.optString("zz_bw3", ""));
			}
		}
		return row;

	}

	/**
	 * 根据医保id获取医保条目数据
	 * 
	 * @param ybid
	 *            医保id
	 * @return 医保数据
	 */
	public HashMap<String, String> getYibao(String ybid) {
		// Same envelope as getZhengzhuang with category "yibao". The m_ fields are stored without
		// that prefix, for example m_type_1 as type1 and m_indexed_merchname as merchname.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(ybid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yibao", ybid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}
				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("name", json.optString("m_name", ""));
				row.put("englishname", json.optString("m_englishname", ""));
				row.put("price", json.optString("m_price", ""));
				row.put("pricelimit", json.optString("m_pricelimit", ""));
				row.put("subform", json.optString("m_subform", ""));
				row.put("elements", json.optString("m_elements", ""));
				row.put("type1", json.optString("m_type_1", ""));
				row.put("type2", json.optString("m_type_2", ""));
				row.put("type3", json.optString("m_type_3", ""));
				row.put("usagetype1", json.optString("m_usagetype_1", ""));
				row.put("usagetype2", json.optString("m_usagetype_2", ""));
				row.put("usage", json.optString("m_usage", ""));
				row.put("usagedesc", json.optString("m_usagedesc", ""));
				row.put("description", json.optString("m_description", ""));
				row.put("pharmname", json.optString("m_pharmname", ""));
				row.put("pharmjiayi", json.optString("m_pharmjiayi", ""));
				row.put("factoryinfo", json.optString("m_factoryinfo", ""));
				row.put("merchname", json.optString("m_indexed_merchname", ""));
			}
		}
		return row;
	}

	/**
	 * 根据药材id获取药材数据
	 * 
	 * @param yaocaiid
	 *            药材id
	 * @return 药材数据
	 */
	public HashMap<String, String> getYaocai(String yaocaiid) {
		// Same envelope with category "yaocai"; the fields match the maps search builds, without
		// the yc_ display strings.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(yaocaiid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yaocai", yaocaiid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}
				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("type", json.optString("type", ""));
				row.put("location", json.optString("location", ""));
				row.put("spellchinese", json.optString("spellchinese", ""));
				row.put("name", json.optString("name", ""));
				row.put("othername", json.optString("othername", ""));
				row.put("research", json.optString("research", ""));
				row.put("source", json.optString("source", ""));
				row.put("part", json.optString("part", ""));
				row.put("taste", json.optString("taste", ""));
				row.put("efficacy", json.optString("efficacy", ""));
				row.put("usage", json.optString("usage", ""));
				row.put("distribution", json.optString("distribution", ""));
				row.put("prescription", json.optString("prescription", ""));
				row.put("statement", json.optString("statement", ""));
				row.put("reference", json.optString("reference", ""));
				row.put("materials", json.optString("materials", ""));
				row.put("chemistry", json.optString("chemistry", ""));
				row.put("classificaton", json.optString("classificaton", ""));
				row.put("identify", json.optString("identify", ""));
			}
		}
		return row;

	}

	/**
	 * 根据药剂id获取数据
	 * 
	 * @param yaojiid
	 *            药剂id
	 * @return 药剂数据
	 */
	public HashMap<String, String> getYaoji(String yaojiid) {
		// Same envelope with category "yaoji"; the fields match the maps loadDrugs builds, without
		// the yc_ display strings.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(yaojiid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yaoji", yaojiid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}

				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("type", json.optString("type", ""));
				row.put("location", json.optString("location", ""));
				row.put("spellchinese", json.optString("spellchinese", ""));
				row.put("name", json.optString("name", ""));
				row.put("composition", json.optString("composition", ""));
				row.put("preparation", json.optString("preparation", ""));
				row.put("efficacy", json.optString("efficacy", ""));
				row.put("usage", json.optString("usage", ""));
				row.put("note", json.optString("note", ""));
				row.put("ban", json.optString("ban", ""));
				row.put("identify", json.optString("identify", ""));
				row.put("source", json.optString("source", ""));
				row.put("properties", json.optString("properties", ""));
				row.put("specification", json.optString("specification", ""));
				row.put("depot", json.optString("depot", ""));
			}
		}
		return row;

	}

	/**
	 * 根据急救常识id获取急救常识数据
	 * 
	 * @param jijiuid
	 *            急救常识id
	 * @return 急救常识数据
	 */
	public HashMap<String, String> getJijiu(String jijiuid) {
		// Same envelope with category "jijiu"; keeps id, title, type, type1 and content.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(jijiuid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "jijiu", jijiuid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}

				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("title", json.optString("title", ""));
				row.put("type", json.optString("type", ""));
				row.put("type1", json.optString("type1", ""));
				row.put("title", json.optString("title", ""));
				row.put("content", json.optString("content", ""));
			}
		}
		return row;

	}

	/**
	 * 根据养生item获取养生数据
	 * 
	 * @param param
	 *            养生itemID
	 * @return 养生数据
	 */
	public HashMap<String, String> getYangsheng(String param) {
		// Same envelope with category "yangsheng"; the fields match the recipe rows of
		// getDietList, without the desc labels.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(param)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yangsheng", param);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}

				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("type", json.optString("type", ""));
				row.put("type1", json.optString("type1", ""));
				row.put("title", json.optString("title", ""));
				row.put("imgurl", json.optString("imgurl", ""));
				row.put("content", json.optString("content", ""));
				// 根据mix设置flag
				String mix = json.optString("mix", "");
				// flag is set only for these two exact mix values, "regimen" giving "food" and
				// "regimen2" giving "diet"; any other mix leaves flag out of the map, so readers
				// must allow it to be absent.
				if ("regimen".equals(mix)) {
					row.put("flag", "food");
				} else if ("regimen2".equals(mix)) {
					row.put("flag", "diet");
				}
			}
		}
		return row;

	}

	/**
	 * 根据食品item获取食品数据
	 * 
	 * @param param
	 *            食品itemID
	 * @return 食品数据
	 */
	public HashMap<String, String> getShiping(String param) {
		// Same envelope with category "shiping"; the fields match fetchItems without its type and
		// effict labels.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(param)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "shiping", param);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}

				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("imgurl", json.optString("imgurl", ""));
				row.put("type1", json.optString("type1", ""));
				row.put("type2", json.optString("type2", ""));
				row.put("name", json.optString("name", ""));
				row.put("property", json.optString("property", ""));
				row.put("flavour", json.optString("flavour", ""));
				row.put("heat", json.optString("heat", ""));
				row.put("efficacy", json.optString("efficacy", ""));
				row.put("iswhat", json.optString("iswhat", ""));
				row.put("worth", json.optString("worth", ""));
				row.put("attention", json.optString("attention", ""));
				row.put("distinguish", json.optString("distinguish", ""));
				row.put("nutrition", json.optString("nutrition", ""));
				row.put("xix", json.optString("xix", ""));
			}
		}
		return row;

	}

	/**
	 * 根据百科item获取百科数据
	 * 
	 * @param baikeid
	 *            百科id
	 * @return 百科数据
	 */
	public HashMap<String, String> getBaike(String baikeid) {
		// Same envelope with category "baike"; keeps the three type levels, title, content, mix
		// and isNew as given.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(baikeid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "baike", baikeid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}

				row = new HashMap<String, String>();
				row.put("id", json.optString("id", ""));
				row.put("type1", json.optString("type1", ""));
				row.put("type2", json.optString("type2", ""));
				row.put("type3", json.optString("type3", ""));
				row.put("title", json.optString("title", ""));
				row.put("content", json.optString("content", ""));
				row.put("mix", json.optString("mix", ""));
				row.put("isNew", json.optString("isNew", ""));
			}
		}
		return row;

	}

	/**
	 * 根据体检id获取体检数据
	 * 
	 * @param tijianid
	 *            体检id
	 * @return 体检数据
	 */
	public HashMap<String, String> getTijian(String tijianid) {
		// Same envelope with category "tijian". A record with an empty id returns null. The kind
		// is read from substrings of the id, tested in the order pelist, pehuayan, peitem,
		// pevalues, and the fields then follow queryItems for the same kind.
		HashMap<String, String> row = null;
		if (StringUtil.isNotEmpty(tijianid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "tijian", tijianid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.isNotEmpty(result, true)) {
				return row;
			}

			JSONObject json = null;
			String data = "";
			AppLog.debug(result);
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				return row;
			}

			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					json = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return row;
				}
				String id = json.optString("id", "");
				if (!"".equals(id)) {
					// 根据id判断体检数据的类别
					String type = "";
					// For example an id containing "pehuayan" gives hy, and one containing
					// "pevalues" gives zc.
					if (id.indexOf("pelist") != -1) {
						type = "tj";
					} else if (id.indexOf("pehuayan") != -1) {
						type = "hy";
					} else if (id.indexOf("peitem") != -1) {
						type = "yy";
					} else if (id.indexOf("pevalues") != -1) {
						type = "zc";
					}

					// row is created even when no substring matched, so such a record returns an
					// empty map rather than null.
					row = new HashMap<String, String>();
					if (type.equals("tj")) {
						row.put("zz_pe_label", json.optString("zz_pe_label", ""));
						row.put("id", json.optString("id", ""));
						row.put("zz_pe_list_name", json.optString("zz_pe_list_name", ""));
						row.put("zz_pe_list_details", json.optString("zz_pe_list_details", ""));
						row.put("type", "tj");
						row.put("name", json.optString("zz_pe_list_name", ""));
					}
					if (type.equals("yy")) {
						row.put("zz_pe_label", json.optString("zz_pe_label", ""));
						row.put("id", json.optString("id", ""));
						row.put("zz_pe_item_type", json.optString("zz_pe_item_type", ""));
						row.put("zz_pe_item_name", json.optString("zz_pe_item_name", ""));
						row.put("zz_pe_item_yiyi", json.optString("zz_pe_item_yiyi", ""));
						row.put("type", "yy");
						row.put("name", json.optString("zz_pe_item_name", ""));
					}
					if (type.equals("hy")) {
						row.put("zz_pe_label", json.optString("zz_pe_label", ""));
						row.put("id", json.optString("id", ""));
						row.put("zz_pe_huayan_desc", json.optString("zz_pe_huayan_desc", ""));
						row.put("zz_pe_huayan_abovepossible", json.optString("zz_pe_huayan_abovepossible", ""));
						row.put("zz_pe_huayan_cankao", json.optString("zz_pe_huayan_cankao", ""));
						row.put("zz_pe_huayan_name", json.optString("zz_pe_huayan_name", ""));
						row.put("type", "hy");
						row.put("name", json.optString("zz_pe_huayan_name", ""));
					}
					if (type.equals("zc")) {
						row.put("zz_pe_label", json.optString("zz_pe_label", ""));
						row.put("zz_pe_values_values", json.optString("zz_pe_values_values", ""));
						row.put("zz_pe_values_brfname", json.optString("zz_pe_values_brfname", ""));
						row.put("id", json.optString("id", ""));
						row.put("zz_pe_values_class", json.optString("zz_pe_values_class", ""));
						row.put("zz_pe_values_name", json.optString("zz_pe_values_name", ""));
						row.put("zz_pe_values_agesex", json.optString("zz_pe_values_agesex", ""));
						row.put("type", "zc");
						String valueStr = "";
						if (!json.optString("zz_pe_values_brfname", "").equals("")) {
							row.put("zz_pe_values_brfname", json.optString("zz_pe_values_brfname"));
							valueStr = valueStr + "-" + json.optString("zz_pe_values_brfname");
						}
						if (!json.optString("zz_pe_values_sub_items").equals("")) {
							row.put("zz_pe_values_sub_items", json.optString("zz_pe_values_sub_items"));
							valueStr = valueStr + "-" + json.optString("zz_pe_values_sub_items");
						}
						row.put("name", json.optString("zz_pe_values_name", "") + valueStr);
					}
				}
			}
		}
		return row;

	}

	/**
	 * 首页的推荐搜索
	 * 
	 * @param start
	 *            起始位置
	 * @return 推荐条目列表，失败时为null
	 */
	public ArrayList<HashMap<String, String>> getAidList(int start) {
		// Pages the home-page recommended items; start is appended to the template as stored, with
		// no placeholder filled. Returns null for empty, "noresult" or non-array replies; each map
		// holds id and name, the latter from index_item.
		ArrayList<HashMap<String, String>> rows = null;
		String url = context.getString(R.string.yaodian_path_search_index);
		url = url + "&start=" + start;
		AppLog.debug(url);
		String result = HttpUtil.get(url.toString());

		if (!StringUtil.isNotEmpty(result, true)) {
			AppLog.debug(LOG_TAG + "true");
			return rows;
		}
		if (result.trim().equals("noresult")) {
			AppLog.debug(LOG_TAG + "noresult");
			return rows;
		}
		rows = new ArrayList<HashMap<String, String>>();

		JSONArray json = null;
		try {
			json = new JSONArray(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A parse failure returns null, discarding the rows list made above.
		if (json == null) {
			return null;
		}

		for (int i = 0; i < json.length(); i++) {
			JSONObject tmpJson = null;
			try {
				tmpJson = json.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("id", tmpJson.optString("id", ""));
			row.put("name", tmpJson.optString("index_item", ""));
			rows.add(row);

		}

		return rows;
	}

	/**
	 * 首页Load相关
	 * @param name  搜索条件
	 * @return 根据条件返回符合的结果
	 */
	public HashMap getDetail(String name){		
		// Looks up one entry by name and returns the first element's id, index_item and st_detail.
		// Returns null for empty, "noresult" or non-array replies.
		HashMap item = null;
		
		String urlStr = context.getString(R.string.index_request_list);
		try {
			urlStr = MessageFormat.format(urlStr,URLEncoder.encode(name.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		AppLog.trace(urlStr);

		String jsonStringRes = "";		
		jsonStringRes = HttpUtil.get(urlStr.toString());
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
						// Only index 0 is read, so an array with several elements still yields
						// just the first.
						js = jsonArray.getJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
	public ArrayList loadPage(String name,int start){		
		// Pages the drop-down list for a name, as maps of id and name, the latter from index_item.
		// item_List is set only after the array parses, which is how a parse failure ends in null.
		ArrayList item_List= null;
		
		String urlStr = context.getString(R.string.index_request);
		try {
			urlStr = MessageFormat.format(urlStr,URLEncoder.encode(name.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		urlStr = urlStr + "&start="+start;
		AppLog.trace(urlStr);

		String jsonStringRes = "";		
		jsonStringRes = HttpUtil.get(urlStr.toString());
		

		//解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} 
			else {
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
	public ArrayList queryCategories(String Mod){
		// Mod selects one of three fixed category templates (food, hea, med) and no placeholder is
		// filled. Returns null for empty or "noresult" replies, an empty list for a body that is
		// not an array, and name/count maps otherwise.
		ArrayList item_List = null;
		String urlStr = null;
		
		Mod=Mod.trim();
		AppLog.trace("quest "+Mod);
		// Mod is trimmed before these checks, so " food " still selects the food template.
		if(Mod!=null&&Mod.equals("food")){
			urlStr = context.getString(R.string.index_food_category);
		}else if(Mod!=null&&Mod.equals("hea")){
			urlStr = context.getString(R.string.index_health_category);
		}else if(Mod!=null&&Mod.equals("med")){
			urlStr = context.getString(R.string.index_medicine_category);
		}
		
		AppLog.trace("request  " + urlStr);
		
		String jsonStringRes = "";
		jsonStringRes = HttpUtil.get(urlStr.toString());
		AppLog.trace("response "+jsonStringRes);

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
	public ArrayList queryChildren(String Mod,String type){
		// Mod "food" or "med" selects a template whose {0} takes the encoded, trimmed type. The
		// reply is name/count pairs under the same null rules as queryCategories.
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
			urlStr = MessageFormat.format(urlStr,URLEncoder.encode(type.toString(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		AppLog.trace(urlStr);

		String jsonStringRes = "";
		jsonStringRes = HttpUtil.get(urlStr.toString());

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
	public ArrayList queryItems(String Mod,String type,String typeName,int start,int rowsNum){
		// Pages detailed entries for a Mod and category. The food and med templates take type as
		// {0} and the trimmed typeName as {1}; hea takes only type. start and rowsNum are appended
		// as plain digits. Returns null for empty or "noresult" replies and an empty list if the
		// body is not an array.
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
			// typeName is trimmed only on this branch; for hea it is not used in the URL at all.
			if(Mod!=null&&!Mod.equals("hea")){
				typeName=typeName.trim();
				urlStr = MessageFormat.format(urlStr,URLEncoder.encode(type.toString(),"UTF-8"),URLEncoder.encode(typeName.toString(),"UTF-8"));
			}else{
				urlStr = MessageFormat.format(urlStr,URLEncoder.encode(type.toString(),"UTF-8"));
			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		urlStr = urlStr + "&start="+start;
		urlStr = urlStr + "&rows="+rowsNum;
		AppLog
		.trace("Request List "+urlStr.toString());
		String jsonStringRes = "";
		jsonStringRes = HttpUtil.get(urlStr.toString());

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
							// title comes from index_8_item2, while title1 and title2 label
							// st_8_note and st_8_contents; the raw st_8_contents is kept as well.
							item.put("title",js.optString("index_8_item2", ""));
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
								// title1 labels index_phonest_mix, and title2 is st_9_notecontents
								// without a label.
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
	public HashMap queryDetail(String mode,String q){

		// Fetches one entry for mode food, hea or med; q is trimmed and appended as "&q=" without
		// encoding. Returns null for empty or "noresult" replies. Each mode copies its own fields
		// into the shared title, title2 and content keys.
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

		urlStr = urlStr + "&q="+q;
		AppLog.trace("Request List "+urlStr.toString());
		String jsonStringRes = "";
		jsonStringRes = HttpUtil.get(urlStr.toString());
		
		//解析JSON字符串，并进行填充数据
		if (StringUtil.isNotEmpty(jsonStringRes, true)) {
			if (jsonStringRes.trim().equals(
					"noresult")) {
				AppLog
				.trace(LOG_TAG
						+ "noresult");
			} 
			else {
				item_List = new HashMap();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonStringRes);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// item_List is already an empty map here, so a body that is not an object returns
				// that empty map; each mode branch replaces it with a filled one.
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

	/**
	 * Pages keyword search results for food, hea or med; the encoded keyword fills {0}, then start
	 * and rows are appended. Returns null for empty or "noresult" replies and an empty list when
	 * the body is not an array. The maps follow queryItems for the same type, except that food's
	 * st_8_contents here has a label in front.
	 */
	public ArrayList searchItems(String keytype, String keyword,
			int startindex, int returnlength) {
		String strRequestUrl = null;
		String cotentType = keytype.trim();
		String searchword = keyword.trim();

		if (cotentType != null && cotentType.equals("food")) {
			// 食疗
			strRequestUrl = context.getString(R.string.url_food);
		} else if (cotentType != null && cotentType.equals("hea")) {
			// 保健
			strRequestUrl = context.getString(R.string.url_hea);
		} else if (cotentType != null && cotentType.equals("med")) {
			// 常规参考值
			strRequestUrl = context.getString(R.string.url_med);
		}
		try {
			strRequestUrl = MessageFormat.format(strRequestUrl, URLEncoder
					.encode(searchword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		strRequestUrl += "&start=" + startindex;
		strRequestUrl += "&rows=" + returnlength;

		AppLog.trace("Request List " + strRequestUrl.toString());

		String result = null;
		result = HttpUtil.get(strRequestUrl.toString());

		if (!StringUtil.isNotEmpty(result, true)) {
			AppLog.trace(LOG_TAG + true);
			return null;
		} else if (result.trim().equals("noresult")) {
			AppLog.trace(LOG_TAG + "noresult");
			return null;
		}

		ArrayList list = new ArrayList();
		JSONArray jsonArray = null;
		JSONObject jsonObj = null;

		try {
			jsonArray = new JSONArray(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jsonArray != null) {
			if (cotentType.equals("food")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						jsonObj = jsonArray.getJSONObject(i);

					} catch (JSONException e) {
						e.printStackTrace();
						jsonObj = null;
					}

					Map item = new HashMap();
					item.put("id", jsonObj.optString("id", ""));
					item.put("index_phonest_mix", jsonObj.optString(
							"index_phonest_mix", ""));
					item.put("index_8_item1", jsonObj.optString(
							"index_8_item1", ""));
					item.put("index_8_item2", jsonObj.optString(
							"index_8_item2", ""));
					item.put("index_phonest_mix_ID", jsonObj.optString(
							"index_phonest_mix_ID", ""));
					item.put("index_phonest_mix", jsonObj
							.optString("index_phonest_mix"));
					item.put("st_8_item1", jsonObj.optString("st_8_item1", ""));
					item.put("st_8_item2", jsonObj.optString("st_8_item2", ""));
					item.put("st_8_contents", "功效：" + jsonObj.optString(
							"st_8_contents", ""));
					item.put("title", jsonObj.optString("index_8_item2", ""));
					item.put("title1", "注意：" + jsonObj.optString("st_8_note", ""));
					item.put("title2", "内容：" + jsonObj.optString("st_8_contents", ""));
					AppLog.trace("item" + item.toString());
					list.add(item);
				}
			} else if (cotentType.equals("hea")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						jsonObj = jsonArray.getJSONObject(i);

					} catch (JSONException e) {
						e.printStackTrace();
						jsonObj = null;
					}

					Map item = new HashMap();
					item.put("id", jsonObj.optString("id", ""));
					item.put("st_9_notename", jsonObj.optString(
							"st_9_notename", ""));
					item.put("st_9_notecontents", jsonObj.optString(
							"st_9_notecontents", ""));
					item.put("index_9_notename", jsonObj.optString(
							"index_9_notename", ""));
					item.put("index_phonest_mix", jsonObj.optString(
							"index_phonest_mix", ""));
					item.put("index_phonest_mix_ID", jsonObj.optString(
							"index_phonest_mix_ID", ""));
					item.put("title", jsonObj.optString("st_9_notename", ""));
					item.put("title1", "类别：" + jsonObj.optString("index_phonest_mix"));
					item.put("title2", jsonObj.optString("st_9_notecontents"));
					AppLog.trace("item" + item.toString());
					list.add(item);
				}
			} else if (cotentType.equals("med")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						jsonObj = jsonArray.getJSONObject(i);

					} catch (JSONException e) {
						e.printStackTrace();
						jsonObj = null;
					}

					Map item = new HashMap();
					item.put("id", jsonObj.optString("id", ""));
					item.put("st_10_type1", jsonObj.optString("st_10_type1", ""));
					item.put("st_10_values", jsonObj.optString("st_10_values\t",
							""));
					item.put("st_10_item", jsonObj.optString("st_10_item", ""));
					item.put("index_10_item", jsonObj.optString("index_10_item",
							""));
					item.put("index_phonest_mix", jsonObj.optString(
							"index_phonest_mix", ""));
					item.put("index_phonest_mix_ID", jsonObj.optString(
							"index_phonest_mix_ID", ""));
					item.put("index_10_type1", jsonObj.optString(
							"index_10_type1", ""));
					item.put("index_10_type2", jsonObj.optString(
							"index_10_type2", ""));
					item.put("title", jsonObj.optString("st_10_item", ""));
					item.put("title1", "类         别：" + jsonObj.optString("index_10_type1"));
					item.put("title2", "参  考   值："
							+ jsonObj.optString("st_10_values", ""));
					AppLog.trace("item" + item.toString());
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Fetches name/count pairs for a key through AppManager.getString instead of HttpUtil, and
	 * screens the reply with ResultValidator.isValid. Returns null for rejected or "noresult"
	 * replies and for a body that is not an array.
	 */
	public ArrayList loadKeywordCounts(String key) {
		String strRequestUrl = context.getString(R.string.url_search_keyword);

		try {
			strRequestUrl = MessageFormat.format(strRequestUrl, URLEncoder
					.encode(key, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			AppLog.printError(e1.toString());
		}

		String strContent = null;
		strContent = AppManager.getInstance()
				.getString(strRequestUrl, false);
		ArrayList list = null;
		if (!ResultValidator.isValid(strContent, true)) {
			return null;
		} else if (strContent.trim().equals("noresult")) {
			return null;
		}

		JSONArray jsonArray = null;
		JSONObject jsonObj = new JSONObject();

		try {
			jsonArray = new JSONArray(strContent);
		} catch (JSONException e1) {
			e1.printStackTrace();

		}

		if (jsonArray == null) {
			return null;
		}
		int iCount = jsonArray.length();

		list = new ArrayList();

		// The JSONException is caught around both the lookup and the puts, so an element that is
		// not an object is skipped and the rest still load.
		for (int i = 0; i < iCount; i++) {
			Map map = new HashMap();
			try {
				jsonObj = jsonArray.getJSONObject(i);
				map.put("name", jsonObj.optString("n", ""));
				map.put("count", jsonObj.optString("s", ""));
				list.add(map);
			} catch (JSONException e) {
				AppLog.printError(e.toString());
			}
		}
		return list;
	}


	/**
	 * type "zy" or "xy" selects a template filled with the encoded word. The reply is an object
	 * whose class field holds a flat name/count array. Returns null for rejected, "noresult" or
	 * non-object replies, and when class cannot be parsed as an array.
	 */
	public ArrayList getChildCategories(String type, String word) {
		ArrayList list = null;
		AppLog.trace(type + word);
		
		String strRequestUrl = "";
		if ("zy".equals(type)) {
			strRequestUrl = context.getString(R.string.url_classCount_zy);
		} else if ("xy".equals(type)) {
			strRequestUrl = context.getString(R.string.url_classCount_xy);
		}
		try {
			strRequestUrl = MessageFormat.format(strRequestUrl, URLEncoder
					.encode(word, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			AppLog.printError(e1.toString());
		}

		String strContent = null;
		strContent = AppManager.getInstance()
				.getString(strRequestUrl, false);
		
		if (!ResultValidator.isValid(strContent, true)) {
			return null;
		} else if (strContent.trim().equals("noresult")) {
			return null;
		}

		JSONArray jsonArray = null;
		JSONObject jsonObj = null;

		try {
			AppLog.trace(strContent);
			jsonObj = new JSONObject(strContent);
		} catch (JSONException e1) {
			AppLog.printError(e1.toString());
			return null;
		}

		list = new ArrayList();
		try {
			AppLog.trace(jsonObj.optString("class", ""));
			// optString returns the array's JSON text, so an empty class array compares equal to
			// "[]"; that case returns a single map carrying the list field instead of pairs.
			if(jsonObj.optString("class", "").equals("[]")) {
				Map m = new HashMap();
				m.put("list", jsonObj.optString("list", ""));
				list.add(m);
				return list;
			}
			jsonArray = new JSONArray(jsonObj.optString("class", ""));
		} catch (JSONException e1) {
			AppLog.printError(e1.toString());
		}

		if (jsonArray == null) {
			return null;
		}
		int iCount = jsonArray.length();

		// the "class" array holds name and count in turn
		for (int i = 0; i < iCount; i++) {
			Map map = new HashMap();
			try {
				map.put("name", jsonArray.getString(i));
				AppLog.trace(jsonArray.getString(i));
				// The pre-increment consumes the count slot, so ["A","3","B","5"] yields A/3 and
				// B/5. With an odd length the final getString(++i) runs past the end, the
				// JSONException is caught and that last name is dropped.
				map.put("count", jsonArray.getString(++i));
				AppLog.trace(jsonArray.getString(i));
				list.add(map);
			} catch (JSONException e) {
				AppLog.printError(e.toString());
			}
		}

		return list;
	}

	/**
	 * Dispatches on contenttype. "search" picks a template by keytype (zy, xy, zb, zf) and adds
	 * start; the zy and xy listings send searchkey and keytype with no offset; zb and zf listings
	 * add start; zyfour and xyfour send three values and start. The reply shape follows
	 * contenttype: flat rows for zb, zf, search and the four-part types, and a class object like
	 * getChildCategories for zy and xy.
	 */
	public ArrayList query(String contenttype, String searchkey,
			String keytype, String otherkey, int startindex) {
		String strRequestUrl = null;
		// keytype serves as the sub-type for "search" and as the second URL value for the zy, xy,
		// zyfour and xyfour listings.
		String cotentType = keytype;
		AppLog.trace(contenttype + cotentType);
		try {
			if (contenttype.equals("search")) {
				if (cotentType.equals("zy")) {
					strRequestUrl = context.getString(R.string.url_search_zy);

					strRequestUrl = MessageFormat.format(strRequestUrl,
							URLEncoder.encode(searchkey, "UTF-8"));
				} else if (cotentType.equals("xy")) {
					strRequestUrl = context.getString(R.string.url_search_xy);

					strRequestUrl = MessageFormat.format(strRequestUrl,
							URLEncoder.encode(searchkey, "UTF-8"));
				} else if (cotentType.equals("zb")) {
					strRequestUrl = context.getString(R.string.url_search_zb);

					strRequestUrl = MessageFormat.format(strRequestUrl,
							URLEncoder.encode(searchkey, "UTF-8"));
				} else if (cotentType.equals("zf")) {
					strRequestUrl = context.getString(R.string.url_search_zf);

					strRequestUrl = MessageFormat.format(strRequestUrl,
							URLEncoder.encode(searchkey, "UTF-8"));
				}
				strRequestUrl += "&start=" + startindex;

			} else if (contenttype.equals("zy")) {
				// 中药列表

				strRequestUrl = context.getString(R.string.url_zy);

				strRequestUrl = MessageFormat.format(strRequestUrl,
						URLEncoder.encode(searchkey, "UTF-8"), URLEncoder
								.encode(cotentType, "UTF-8"));
			} else if (contenttype.equals("xy")) {
				// 西药列表
				strRequestUrl = context.getString(R.string.url_xy);

				strRequestUrl = MessageFormat.format(strRequestUrl,
						URLEncoder.encode(searchkey, "UTF-8"), URLEncoder
								.encode(cotentType, "UTF-8"));
			}

			else if (contenttype.equals("zb")) {
				// 症病列表
				strRequestUrl = context.getString(R.string.url_symp);

				strRequestUrl = MessageFormat.format(strRequestUrl,
						URLEncoder.encode(searchkey, "UTF-8"));
				strRequestUrl += "&start=" + startindex;

			} else if (contenttype.equals("zf")) {
				strRequestUrl = context.getString(R.string.url_predescirb);

				strRequestUrl = MessageFormat.format(strRequestUrl,
						URLEncoder.encode(searchkey, "UTF-8"));
				strRequestUrl += "&start=" + startindex;

			} else if (contenttype.equals("zyfour")) {
				// 四部分中药二级列表
				strRequestUrl = context.getString(R.string.url_four_zy);

				strRequestUrl = MessageFormat.format(strRequestUrl,
						URLEncoder.encode(searchkey, "UTF-8"), URLEncoder
								.encode(cotentType, "UTF-8"), URLEncoder
								.encode(otherkey, "UTF-8"));
				strRequestUrl += "&start=" + startindex;

			} else if (contenttype.equals("xyfour")) {
				// 四部分西药二级列表
				strRequestUrl = context.getString(R.string.url_four_xy);

				strRequestUrl = MessageFormat.format(strRequestUrl,
						URLEncoder.encode(searchkey, "UTF-8"), URLEncoder
								.encode(cotentType, "UTF-8"), URLEncoder
								.encode(otherkey, "UTF-8"));
				strRequestUrl += "&start=" + startindex;

			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		ArrayList list = null;

		String strContent = null;
		// HttpUtil is used here, while getChildCategories and loadKeywordCounts fetch through
		// AppManager; all three screen the reply with ResultValidator.isValid.
		strContent = HttpUtil.get(strRequestUrl.toString());

		if (!ResultValidator.isValid(strContent, true)) {
			return list;
		} else if (strContent.trim().equals("noresult")) {
			return list;
		}

		// list exists from here on, so a failure in the zy or xy class parsing falls through and
		// returns the partly filled list, while the array branches return null when parsing fails.
		list = new ArrayList();

		// zb and zf rows each get labelled usage_desc and types strings; zb also labels adddel
		// under type, while zf keeps newpayment raw under type. A row that fails to read is
		// skipped by the catch.
		if (contenttype.equals("zb") || contenttype.equals("zf")) {
			JSONArray jsonArray = null;
			JSONObject jsonObj = new JSONObject();

			try {
				jsonArray = new JSONArray(strContent);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (jsonArray != null) {
				int iCount = jsonArray.length();
				for (int i = 0; i < iCount; i++) {
					Map map = new HashMap();
					try {
						jsonObj = jsonArray.getJSONObject(i);
						map.put("id", jsonObj.optString("id", ""));

						if (contenttype.equals("zb")) {
							map.put("name", jsonObj.optString(
									"index_15_nameCN", ""));
							map.put("usage_desc", "剂型："
									+ jsonObj.optString(
											"index_15_formulation", ""));

							map.put("types", "省份："
									+ jsonObj.optString("index_15_districts",
											""));
							map.put("type", "增删："
									+ jsonObj.optString("index_15_adddel", ""));
						} else if (contenttype.equals("zf")) {
							map.put("name", jsonObj.optString(
									"index_16_nameCN", ""));
							map.put("type", jsonObj.optString(
									"index_16_newpayment", ""));
							map.put(
									"usage_desc",
									"剂型："
											+ jsonObj.optString(
													"index_16_formulation", ""));
							map.put(
									"types",
									"省份："
											+ jsonObj.optString(
													"index_16_districts", ""));
						}
						list.add(map);
					} catch (JSONException e) {
						AppLog.printError(e.toString());
					}

				}
			} else {
				return null;
			}

		} else if (contenttype.equals("zy") || contenttype.equals("xy")) {
			JSONObject jsonObj = null;
			JSONArray jsonArray = null;
			try {
				jsonObj = new JSONObject(strContent);
				// Same "[]" case as in getChildCategories: one map under "list" instead of name/count
				// pairs.
				if(jsonObj.optString("class").equals("[]")) {
					Map m = new HashMap();
					m.put("list", jsonObj.optString("list", ""));
					list.add(m);
					AppLog.trace("list");
					return list;
				}
				jsonArray = new JSONArray(jsonObj.optString("class", ""));
				AppLog.trace(jsonObj.optString("class", ""));

				int iCount = jsonArray.length();

				// the "class" array holds name and count in turn
				for (int i = 0; i < iCount; i++) {
					Map map = new HashMap();
					try {
						map.put("name", jsonArray.getString(i));
						map.put("count", jsonArray.getString(++i));
						list.add(map);
					} catch (JSONException e) {
						AppLog.printError(e.toString());
					}
				}
				// The class branch returns here, so the trace below runs only after a
				// JSONException.
				return list;
			} catch (JSONException e) {
				AppLog.printError(e.toString());
			}
			AppLog.trace(list.toString());
		} else if (contenttype.equals("search")) {
			JSONArray jsonArray = null;
			JSONObject jsonObj = null;

			try {
				jsonArray = new JSONArray(strContent);
			} catch (JSONException e) {
				AppLog.printError(e.toString());
			}

			if (jsonArray != null) {

				int iCount = jsonArray.length();
				for (int i = 0; i < iCount; i++) {
					Map map = new HashMap();
					try {
						jsonObj = jsonArray.getJSONObject(i);
					} catch (JSONException e) {
						AppLog.printError(e.toString());
					}
					map.put("id", jsonObj.optString("id", ""));
					// The search rows reuse the zb and zf layouts and add zy and xy layouts built
					// from the index_14 and index_13 fields.
					if (cotentType.equals("zy")) {
						map
								.put("name", jsonObj.optString(
										"index_14_nameCN", ""));
						map.put("usage_desc", "分类："
								+ jsonObj.optString("index_14_type2", ""));
						map.put("types", jsonObj.optString("index_14_type4",
								""));
					} else if (cotentType.equals("xy")) {
						map
								.put("name", jsonObj.optString(
										"index_13_nameCN", ""));
						map.put("usage_desc", "剂型："
								+ jsonObj.optString("index_13_formulation", ""));
						map.put("types", "类别："
								+ jsonObj.optString("index_13_type6", ""));
					} else if (cotentType.equals("zb")) {
						map.put("name", jsonObj.optString(
								"index_15_nameCN", ""));
						map.put("usage_desc", "剂型："
								+ jsonObj.optString("index_15_formulation", ""));

						map.put("types", "省份："
								+ jsonObj.optString("index_15_districts", ""));
						map.put("type", "增删："
								+ jsonObj.optString("index_15_adddel", ""));
					} else if (cotentType.equals("zf")) {
						map.put("name", jsonObj.optString(
								"index_16_nameCN", ""));
						map
								.put("type", jsonObj.optString(
										"index_16_newpayment", ""));
						map
								.put("usage_desc", "剂型："
										+ jsonObj.optString(
												"index_16_formulation", ""));
						map.put("types", "省份："
								+ jsonObj.optString("index_16_districts", ""));
					}
					list.add(map);

				}
				AppLog.trace(list.toString());
			} else {
				return null;
			}
		} else if (contenttype.equals("zyfour") || contenttype.equals("xyfour")) {
			JSONArray jsonArray = null;
			JSONObject jsonObj = null;

			try {
				jsonArray = new JSONArray(strContent);
			} catch (JSONException e) {
				AppLog.printError(e.toString());
			}

			if (jsonArray != null) {
				int iCount = jsonArray.length();
				for (int i = 0; i < iCount; i++) {

					Map map = new HashMap();
					try {
						jsonObj = jsonArray.getJSONObject(i);
					} catch (JSONException e) {
						AppLog.printError(e.toString());
					}
					map.put("id", jsonObj.optString("id", ""));
					// zyfour rows take usage_desc and types unlabelled from index_14_type6 and
					// index_14_type4; xyfour uses index_13_formulation and index_13_type6.
					if (contenttype.equals("zyfour")) {
						map
								.put("name", jsonObj.optString(
										"index_14_nameCN", ""));
						map.put("usage_desc", jsonObj.optString(
								"index_14_type6", ""));
						map.put("types", jsonObj.optString("index_14_type4",
								""));
					} else {
						map
								.put("name", jsonObj.optString(
										"index_13_nameCN", ""));
						map.put("usage_desc", jsonObj.optString(
								"index_13_formulation", ""));
						map.put("types", jsonObj.optString("index_13_type6",
								""));
					}
					list.add(map);
				}
				AppLog.trace(list.toString());
			} else {
				return null;
			}
		}

		return list;
	}

	/**
	 * Fetches one record under the fixed category "new_yibao", with type appended as "&type="
	 * unencoded; an empty id returns null without a request. The reply uses the same code "101"
	 * and data envelope as the other detail getters. The fields copied depend on type (zy, xy, zb
	 * or zf) and keep the reply's index_ names.
	 */
	public HashMap getDetail(String id, String type) {
		HashMap map = null;
		if (StringUtil.isNotEmpty(id)) {
			String url = MessageFormat.format(context.getString(R.string.url_detail), "new_yibao", id);
			url += "&type=" + type;

			String content = HttpUtil.get(url.toString());
			AppLog.trace(url);
			if (!ResultValidator.isValid(content, true)) {
				return map;
			}
			
			AppLog.trace(content);
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(content);
			} catch (JSONException e) {
				AppLog.printError(e.toString());
				return map;
			}
			// Both conditions must hold, code "101" and a non-empty data field; otherwise map
			// stays null.
			if("101".equals(jsonObj.optString("code", ""))&&!"".equals(jsonObj.optString("data", ""))) {
				try {
					jsonObj = new JSONObject(jsonObj.optString("data", ""));
				} catch (JSONException e) {
					AppLog.printError(e.toString());
					return map;
				}
				
				// map is created before the type test, so a type other than zy, xy, zb or zf
				// returns an empty map rather than null.
				map = new HashMap();
				
				if (type.equals("zy")) {
					// 中药
					map.put("index_14_nameCN", jsonObj.optString(
							"index_14_nameCN", ""));
					map.put("index_14_type3", jsonObj.optString(
							"index_14_type3", ""));
					map.put("index_14_type4", jsonObj.optString(
							"index_14_type4", ""));
					map.put("index_14_type2", jsonObj.optString(
							"index_14_type2", ""));
					map.put("index_14_type6", jsonObj.optString(
							"index_14_type6", ""));
					map
							.put("index_14_note3", jsonObj.optString(
									"index_14_note3", ""));
				} else if (type.equals("xy")) {
					// 西药
					map.put("index_13_type3", jsonObj.optString(
							"index_13_type3", ""));
					map.put("index_13_type2", jsonObj.optString(
							"index_13_type2", ""));
					map.put("index_13_type5", jsonObj.optString(
							"index_13_type5", ""));
					map.put("index_13_type4", jsonObj.optString(
							"index_13_type4", ""));
					map.put("index_13_type6", jsonObj.optString(
							"index_13_type6", ""));
					map.put("index_13_nameCN", jsonObj.optString(
							"index_13_nameCN", ""));
					map.put("index_13_nameEN", jsonObj.optString(
							"index_13_nameEN", ""));
					map.put("index_13_formulation", jsonObj.optString(
							"index_13_formulation", ""));

				} else if (type.equals("zb")) {
					// 症病
					map.put("index_15_nameCN", jsonObj.optString(
							"index_15_nameCN", ""));
					map.put("index_15_nameEN", jsonObj.optString(
							"index_15_nameEN", ""));
					map.put("index_15_districts", jsonObj.optString(
							"index_15_districts", ""));
					map.put("index_15_adddel", jsonObj.optString(
							"index_15_adddel", ""));
					map.put("index_15_type1", jsonObj.optString(
							"index_15_type1", ""));
					map.put("index_15_type2", jsonObj.optString(
							"index_15_type2", ""));
					map.put("index_15_formulation", jsonObj.optString(
							"index_15_formulation", ""));

				} else if (type.equals("zf")) {
					map.put("index_16_formulation", jsonObj.optString(
							"index_16_formulation", ""));
					map.put("index_16_districts", jsonObj.optString(
							"index_16_districts", ""));
					map.put("index_16_newpayment", jsonObj.optString(
							"index_16_newpayment", ""));
					map.put("index_16_oldpayment", jsonObj.optString(
							"index_16_oldpayment", ""));
					map.put("index_16_nameCN", jsonObj.optString(
							"index_16_nameCN", ""));

				}
			}
		}
		return map;
	}
}
