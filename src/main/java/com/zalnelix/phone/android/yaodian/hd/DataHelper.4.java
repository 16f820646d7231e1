package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据查询类
 */

public class DataHelper {

	/**
	 * Every loader reads its URL template through this context, so it must be non-null before any
	 * call.
	 */
	private Context context = null;
	/**
	 * This is the prefix for all trace lines, so the request URL and the parsed list can be found
	 * together in the log.
	 */
	private static final String LOG_TAG = "YaodianRequest-";

	/**
	 * 加载名称及数量列表
	 */

	public ArrayList<HashMap<String, String>> loadNameCounts(String name) {
		String url = context.getString(R.string.zhishu_name_all);
		try {
			// MessageFormat puts the URL-encoded name into the {0} slot of the resource template.
			// URLEncoder turns a space into '+', so "a b" is sent as "a+b". A single quote in the
			// template is a MessageFormat quote character, not literal text. If encoding throws,
			// url keeps the unformatted template.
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
		// A reply that is not a JSON array also yields null. An empty array "[]" yields an empty
		// list instead, so callers must handle both null and size 0.
		if (data == null)
			return null;
		// The list keeps the order of the reply array. Index i in the list is element i of the
		// JSON array.
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = null;
			try {
				record = data.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			HashMap<String, String> map = new HashMap<String, String>();
			// optString with "" as the fallback means a missing key becomes an empty string. Every
			// map therefore has both "name" and "count". The count stays a string and is never
			// parsed as a number.
			map.put("name", record.optString("n", ""));
			map.put("count", record.optString("s", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * This queries name counts under a parent term. father fills {0} and name fills {1} of the
	 * template, and both are encoded in UTF-8.
	 */
	public ArrayList<HashMap<String, String>> loadNameCountsByTwo(String father,
			String name) {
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
		// This trace line carries an extra " zhongk " tag, which tells it apart from the other
		// list dumps.
		AppLog.trace(LOG_TAG + " zhongk " + store.toString());
		return store;
	}

	/**
	 * This looks up ids for a name within two category values. name, lb and lb1 fill {0}, {1} and
	 * {2} in that order. Each map holds "name" from hdf_jb_name and "id".
	 */
	public ArrayList<HashMap<String, String>> loadNameIds(String name, String lb,
			String lb1) {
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
			// The server field hdf_jb_name is exposed under the generic key "name", so list
			// adapters can share one key across loaders.
			map.put("name", record.optString("hdf_jb_name", ""));
			map.put("id", record.optString("id", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * This loads one page of doctors. pid is passed through unchanged as the start offset. Each
	 * map copies the hdf_ fields under the same names without the prefix.
	 */
	public ArrayList<HashMap<String, String>> loadDoctorsPaged(String name, int pid) {
		String url = context.getString(R.string.doctor_paged);
		url = MessageFormat.format(url, name);
		// The page offset is appended after formatting and joined with '&', so the doctor_paged
		// template must already carry a query string. For example, pid 20 adds "&start=20".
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

	/**
	 * This loads one page of doctors for the given name. The result maps carry both
	 * display-labelled and bare keys.
	 */
	public ArrayList<HashMap<String, String>> loadDoctorsByHospital(String name,
			int pid) {
		String url = context.getString(R.string.doctor_byhouspital);
		try {
			url = MessageFormat.format(url, URLEncoder.encode(name, "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		// The page offset is appended after the name is encoded and joined with '&', so the
		// template must already end inside a query string.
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
			// The hospital, i_zhicheng and i_shanchang keys hold copies prefixed with a display
			// label. Keys such as zhicheng keep the bare value, so "主任医师" appears both as
			// "职称：主任医师" and as "主任医师".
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
	 * This loads disease entries for a name, one page at a time starting at offset pid. The
	 * category fields keep their server names as map keys.
	 */
	public ArrayList<HashMap<String, String>> loadDiseaseCategories(String name,
			int pid) {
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
	public ArrayList<HashMap<String, String>> loadAllNameCounts() {
		// There are no parameters, so the template is requested exactly as stored in the
		// resources.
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

	public ArrayList<HashMap<String, String>> loadDepartments(String name) {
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
			// Department entries use hdf_ks0_name as their display name and keep the server id.
			map.put("name", record.optString("hdf_ks0_name", ""));
			map.put("id", record.optString("id", ""));

			store.add(map);
		}
		AppLog.trace(LOG_TAG + store.toString());
		return store;
	}

	/**
	 * This loads one page of doctors for a department. The map layout matches
	 * loadDoctorsByHospital, so the same list adapter can show either result.
	 */
	public ArrayList<HashMap<String, String>> loadDoctorsByDepartment(String name,
			int pid) {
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
			// The prefixed keys are display copies. The unprefixed keys below keep the bare
			// values.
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
	 * loadDoctorsByHospital.
	 */
	public ArrayList<HashMap<String, String>> loadDoctorsByTitle(String name,
			int pid) {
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
			// The prefixed keys are display copies. The unprefixed keys below keep the bare
			// values.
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

}
