package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalnelix.phone.android.yaodian.hd.bean.Pharmacy;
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
 * 数据访问类
 */
public class DataHelper {

	private static DataHelper instance = null;
	private Context context = null;
	private static final String LOG_TAG = "YaodianRequest-";
	
	/**
	 * 根据科室名称关键字匹配科室名称
	 * 
	 * @param keyword
	 *            关键字
	 * @param start
	 *            返回数据指针
	 * @return ArrayList 查询到的科室名称
	 */
	public ArrayList searchDepartments(String keyword, int start) {
		ArrayList<HashMap<String, String>> obj = null;
		String address = context.getString(R.string.ks_list_url);
		try {
			// The template's {0} receives the UTF-8 encoded keyword. UTF-8 is a required charset,
			// so this catch does not fire in practice. A null keyword throws from
			// URLEncoder.encode.
			address = MessageFormat.format(address, URLEncoder.encode(keyword,
					"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer query = new StringBuffer(address);
		// The paging offset is appended after formatting, so the template itself carries no start
		// parameter.
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String objStr = HttpUtil.get(query.toString());
		// A null reply, the literal "noresult", or text that is not a JSON array gives null. An
		// empty array gives an empty list, so callers must handle both.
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
			// "name" and "second_name" both come from hdf_ks0_name, and "first_name" comes from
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
	public ArrayList getRegionNames(String regionid) {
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
			// Each region entry carries its name under the short key "n"; no id is kept.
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
	public ArrayList searchDepartmentsByRegion(String regionid,
			String regionname) {
		ArrayList<HashMap<String, String>> obj = null;
		String address = context.getString(R.string.ks_list_fdq_url);
		try {
			// {0} takes the encoded region id and {1} the encoded region name; neither may be
			// null.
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
	public ArrayList searchHospitals(String key_type, String key_ks,
			String key_fds, String key_fdq, int start,
			ArrayList dq, ArrayList fdq) {
		ArrayList<HashMap<String, String>> obj = null;
		String address = context.getString(R.string.yy_list_url);
		try {
			// The template's placeholders take the arguments in this order: {0} key_ks, {1}
			// key_fds, {2} key_fdq, {3} key_type. This is not the parameter order. All four must
			// be non-null, because URLEncoder.encode rejects null.
			address = MessageFormat.format(address,
					URLEncoder.encode(key_ks, "UTF-8"), URLEncoder.encode(
							key_fds, "UTF-8"), URLEncoder.encode(key_fdq,
							"UTF-8"), URLEncoder.encode(key_type, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		StringBuffer query = new StringBuffer(address);
		// The paging offset is appended after the four formatted parameters.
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
			// The reply is an object whose "dr" (rows) and "dq" (regions) members are either
			// arrays or the string "noresult". The raw text is tested so getJSONArray is not
			// called on the string value, since that would throw. This only matches when "dr" is
			// the first member and "dq" the last.
			if(objStr.startsWith("{\"dr\":\"noresult\"," )){
				dr=null;
			}else{
				// If this throws, the catch also skips reading "dq", so both dr and drq stay null.
				dr = jsonarray.getJSONArray("dr");	
			}
			if(objStr.endsWith(",\"dq\":\"noresult\"}")){
				drq = null;
			}else{
				drq = jsonarray.getJSONArray("dq");		
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject json = null;

		// 获取地区list
		if (drq != null) {
			// Nationwide province searches fill dq; any other province fills fdq from the same
			// "dq" items. A list with more than one entry is left alone, so later pages don't
			// append the same regions again.
			if (key_type.equals("province") && key_fds.equals("全国") && dq.size()<=1) {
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
				// Keys starting with "i_", and "hospital", hold display text with a Chinese label
				// prefix. The plain keys hold the raw field values. Here "hospital" is built from
				// hdf_keshi.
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
		// A null return does not mean dq and fdq were untouched; they may have been filled above
		// when the reply had regions but no rows.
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
			// The hospital name and department are joined with no separator. "keshi" holds the
			// hospital name here, not a department.
			obj.put("hospital", "医院："
					+ json.optString("hdf_index_yyname", "")
					+ json.optString("hdf_yyksname", ""));
			obj.put("i_zhicheng", "职称："
					+ json.optString("hdf_zhicheng", ""));
			obj.put("i_shanchang", "擅长："
					+ json.optString("hdf_shanchang", ""));
			obj.put("keshi", json.optString("hdf_index_yyname", ""));
			// "yyname" is the same joined hospital and department text as "hospital", without the
			// label.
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

		Pharmacy[] nearbyPharmacies = null;
		String requestUrl = context.getString(R.string.nearby_pharmacy_url);
		try {
			requestUrl = MessageFormat.format(requestUrl, URLEncoder
					.encode(Double.toString(latitude), "UTF-8"), URLEncoder
					.encode(Double.toString(longitude), "UTF-8"), URLEncoder
					.encode(Double.toString(radius), "UTF-8"));
			// This value goes to the server as the start offset, appended after formatting like
			// the other paged queries.
			requestUrl += "&start=" + maxNumResults;

		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}
		String jsonResponse = HttpUtil.get(requestUrl.toString());

		AppLog.trace(LOG_TAG + LOG_TAG + "queryAroundMedicinal.query="
				+ requestUrl);
		AppLog.trace(LOG_TAG + "response=" + jsonResponse);

		// A null, empty or blank reply, the literal "noresult", or a body Gson cannot parse all
		// give null instead of an empty array.
		if (!StringUtil.isNotEmpty(jsonResponse, true)) {
			return nearbyPharmacies;
		}

		if (jsonResponse.trim().equals("noresult"))
			return nearbyPharmacies;

		Gson gson = new Gson();
		try {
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
	public ArrayList findNearbyHospitals(double lat, double lng,
			double radius, int start) {
		ArrayList<HashMap<String, String>> h = null;
		String requestUrl = context.getString(R.string.nearby_hospital_url);
		// The doubles go through MessageFormat's locale number format, not Double.toString. That
		// format keeps at most three decimals and may add grouping, so 121.473701 is sent as
		// "121.474". findNearbyPharmacies passes pre-formatted strings and keeps every digit.
		requestUrl = MessageFormat.format(requestUrl, lat, lng, radius);
		StringBuffer query = new StringBuffer(requestUrl);
		query.append("&start=" + start);
		AppLog.trace(LOG_TAG + query);
		String jsonResponse = HttpUtil.get(query.toString());
		AppLog.trace(LOG_TAG + "response=" + jsonResponse);
		if (jsonResponse == null || jsonResponse.trim().equals("noresult")) {
			return h;
		}
		JSONArray jsonarray = null; // 数据集
		try {
			// The reply is trimmed before parsing, unlike the other array endpoints, which parse
			// the text as received.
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
			// "address" repeats hdf_yy_dizhi so views can read it under either "dizhi" or
			// "address".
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
			// "coords" is "latitude,longitude". For "31.23,121.47", latitude is "31.23" and
			// longitude "121.47". Each part is re-rendered through Double, so "31.230" comes out
			// as "31.23".
			String[] coords_tate = str_tate.split(",");
			obj.put("latitude", "" + Double.parseDouble(coords_tate[0]));
			obj.put("longitude", "" + Double.parseDouble(coords_tate[1]));
			obj.put("distance", json.optString("bbdtek_distance", ""));
			// For a distance of "1.2" this shows "距离：1.2 千米".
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
	public ArrayList searchHospitalsByName(String docname, int start) {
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
			obj.put("name", json.optString("hdf_ks_name", ""));
			obj.put("hospital", "医院："
					+ json.optString("hdf_ks_yy_name", ""));
			// Region and sub-region are joined with no separator after the "所在地：" label.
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
	public ArrayList searchHospitalsByKeyword(String key_type,
			String key_ks, String key_fds, String key_fdq, int start,
			ArrayList dq, ArrayList fdq) {
		ArrayList<HashMap<String, String>> obj = null;
		String address = context
				.getString(R.string.zx_doctor_list_conditional_url);
		try {
			// Placeholder order is {0} key_ks, {1} key_fds, {2} key_fdq, {3} key_type; every
			// argument must be non-null.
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
			// As in searchHospitals, "noresult" in place of either array is detected on the raw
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
			// Nationwide province searches fill dq and other provinces fill fdq. Each list is
			// filled only while it holds at most one entry, so later pages don't repeat it.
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

		// Null here can still follow changes to dq or fdq made above.
		return null;
	}
}
