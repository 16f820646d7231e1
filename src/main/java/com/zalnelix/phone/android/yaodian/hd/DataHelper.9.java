package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;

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

/**
 * 
 * 数据处理，在此处创建你想要的数据
 * 
 */

public class DataHelper {

	/**
	 * Each loader follows one pattern: fill a URL template from a string resource, fetch it, and
	 * flatten the JSON into maps of strings.
	 */
	private final static String LOG_TAG = "YaodianRequest-";

	private Context context = null;

	/**
	 * Loads one page of food, hea or med entries as maps of strings. Returns null for an empty
	 * response or the noresult body, and an empty list when the body is not a JSON array or
	 * keytype matches none of the three.
	 */
	public ArrayList loadCategoryList(String keytype, String keyword,
			int startindex, int returnlength) {
		String strRequestUrl = null;
		// Trimmed before matching, so " food " selects the food branch.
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
			// The keyword is URL-encoded before substitution, so an & or a space (which becomes +)
			// cannot break the query. MessageFormat treats single quotes in the template as
			// escapes.
			strRequestUrl = MessageFormat.format(strRequestUrl, URLEncoder
					.encode(searchword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Appended after formatting with &, so each template must already hold a query string. A
		// startindex of 20 and a returnlength of 10 add "&start=20&rows=10".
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
					// title, title1 and title2 are the display fields. title1 and title2 put a
					// fixed label before the value, so a missing field still shows the label.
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
	 * Returns name/count maps built from the short keys n and s. Returns null for an invalid or
	 * noresult response or a body that is not a JSON array. Elements that are not objects are
	 * logged and skipped.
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

		for (int i = 0; i < iCount; i++) {
			Map map = new HashMap();
			try {
				jsonObj = jsonArray.getJSONObject(i);
				// The server uses short keys: n is the name and s the count, both kept as strings.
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
	 * Loads class names with counts for zy or xy. Returns null for an invalid or noresult response
	 * or when class does not parse as an array. See the "[]" case below for a single list entry
	 * instead.
	 */
	public ArrayList loadClassCounts(String type, String word) {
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
		}

		// Created before the class check so the empty-class case can return it.
		list = new ArrayList();
		try {
			AppLog.trace(jsonObj.optString("class", ""));
			// An empty class array comes back from optString as the text "[]". The result is then
			// a single map under "list" holding the raw list field, not name/count pairs, so
			// callers must test for that key.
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
				// ++i advances the shared loop counter, so each pass consumes two entries:
				// ["A","3","B","5"] gives {name=A, count=3} and {name=B, count=5}. With an odd
				// length the last getString throws, is logged, and the unpaired name is not added.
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
	 * contenttype picks the endpoint and the row layout. For search, keytype also picks the
	 * sub-endpoint and the layout of each row. Null means an invalid or noresult response, or a
	 * body of the wrong JSON shape.
	 */
	public ArrayList loadSearchResults(String contenttype, String searchkey,
			String keytype, String otherkey, int startindex) {
		String strRequestUrl = null;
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
				// start is concatenated rather than passed to MessageFormat, which would format
				// 1000 with grouping as "1,000". The template must already hold a query string,
				// since the suffix begins with &.
				strRequestUrl += "&start=" + startindex;

			} else if (contenttype.equals("zy")) {
				// 中药列表

				strRequestUrl = context.getString(R.string.url_zy);

				// These list templates take the search key as {0} and the key type as {1}. No
				// start offset is appended, so startindex does not page them.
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

				// Three arguments: search key {0}, key type {1}, other key {2}.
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

		// list stays null here, so an empty or noresult response returns null, while a parsed but
		// empty array returns an empty list.
		ArrayList list = null;

		String strContent = null;
		strContent = HttpUtil.get(strRequestUrl.toString());

		if (!ResultValidator.isValid(strContent, true)) {
			return list;
		} else if (strContent.trim().equals("noresult")) {
			return list;
		}

		list = new ArrayList();

		// The field mapping for zb and zf rows must stay in step with the search branch below,
		// which builds the same keys for the same types.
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
				// Same "[]" case as in loadClassCounts: one map under "list" instead of name/count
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
						// As above, ++i consumes the count entry as well; a trailing name without
						// a count throws and is dropped.
						map.put("count", jsonArray.getString(++i));
						list.add(map);
					} catch (JSONException e) {
						AppLog.printError(e.toString());
					}
				}
				return list;
			} catch (JSONException e) {
				AppLog.printError(e.toString());
			}
			// Reached only when parsing throws; pairs added before the failure are kept and
			// returned at the end.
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
					// The row layout follows keytype; an unrecognised keytype produces rows
					// holding only id.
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
					// Unlike the search rows, these values carry no label prefix.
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
	 * Fetches one record's detail and copies the fields for its type under the server's own key
	 * names. Returns null when id has no text or the response is invalid, unparsable, or not code
	 * 101 with data. An unrecognised type gives an empty map.
	 */
	public HashMap loadDetailMap(String id, String type) {
		HashMap map = null;
		if (StringUtil.hasText(id)) {
			// {0} is filled with the fixed value new_yibao and {1} with the id.
			String url = MessageFormat.format(context.getString(R.string.url_detail), "new_yibao", id);
			// type is appended without URL encoding, so it must already be URL-safe, as zy, xy, zb
			// or zf are.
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
			// optString turns a numeric code into text, so both 101 and "101" match. Any other
			// code, or a missing or empty data field, leaves map null.
			if("101".equals(jsonObj.optString("code", ""))&&!"".equals(jsonObj.optString("data", ""))) {
				try {
					// data is read as text and parsed again, which works whether the server sends
					// a nested object or a JSON string.
					jsonObj = new JSONObject(jsonObj.optString("data", ""));
				} catch (JSONException e) {
					AppLog.printError(e.toString());
					return map;
				}
				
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
