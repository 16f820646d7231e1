package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情数据请求类
 */
public class DataHelper {
	private static final String LOG_TAG = "YaodianRequest-";

	private Context context = null;

	/**
	 * 根据症状条目id获取症状条目数据
	 * 
	 * @param zzid
	 *            症状id
	 * @return 症状数据
	 */
	public HashMap<String, String> getZhengzhuang(String zzid) {
		// Returns null for an empty id, an empty body, unparseable JSON, a code other than "101"
		// or an empty data value. Otherwise every listed key is present, holding "" for fields the
		// server left out. The other detail getters follow the same steps.
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(zzid)) {
			// The detail path pattern takes the section name as argument {0} and the id as {1}.
			// The getters below differ only in that section name and in the fields they copy.
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "zhengzhuang", zzid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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

			// Any other code, or a missing one, ends with null. optString turns a numeric 101 into
			// "101", so a number in the payload also passes.
			if (!"101".equals(json.optString("code", ""))) {
				return row;
			}
			// When data is a nested object, optString returns its JSON text, which is parsed again
			// below.
			data = json.optString("data", "");
			if (!"".equals(data)) {
				try {
					// json now holds the inner object, so every field below is read from data, not
					// from the envelope.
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
				// Only leading newlines and whitespace are removed. The pattern also matches the
				// empty string at index 0, so text that starts with a visible character is left as
				// is, while "\n\n  text" becomes "text".
				row.put("zz_gaishu", json.optString("zz_gaishu", "").replaceFirst("[\\n]*\\s*", ""));
				// Flattens JSON array text into a comma list, so ["a","b"] becomes a,b; jibing
				// below gets the same treatment. A value not in that form loses only the matching
				// fragments.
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(ybid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yibao", ybid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
				// Keys are stored without the m_ prefix the server uses, so readers of this map
				// use the short names. merchname comes from m_indexed_merchname.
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(yaocaiid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yaocai", yaocaiid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(yaojiid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yaoji", yaojiid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(jijiuid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "jijiu", jijiuid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(param)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "yangsheng", param);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
				// Only these two mix values set "flag". Any other value leaves the key absent, so
				// callers must allow for a missing flag.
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(param)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "shiping", param);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(baikeid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "baike", baikeid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
				// Unlike getYangsheng, mix is passed through raw here.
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
		HashMap<String, String> row = null;
		if (StringUtil.notEmpty(tijianid)) {
			String url = MessageFormat.format(context.getString(R.string.yaodian_path_detail), "tijian", tijianid);
			String result = HttpUtil.get(url.toString());
			AppLog.debug(url);
			if (!StringUtil.hasText(result, true)) {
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
				// An entry without an id cannot be classified and leaves row null.
				if (!"".equals(id)) {
					// 根据id判断体检数据的类别
					String type = "";
					// The first matching substring wins, so an id holding more than one marker
					// takes the earlier branch. An id matching none leaves type empty, and the
					// method then returns an empty, non-null map.
					if (id.indexOf("pelist") != -1) {
						type = "tj";
					} else if (id.indexOf("pehuayan") != -1) {
						type = "hy";
					} else if (id.indexOf("peitem") != -1) {
						type = "yy";
					} else if (id.indexOf("pevalues") != -1) {
						type = "zc";
					}

					row = new HashMap<String, String>();
					if (type.equals("tj")) {
						row.put("zz_pe_label", json.optString("zz_pe_label", ""));
						row.put("id", json.optString("id", ""));
						row.put("zz_pe_list_name", json.optString("zz_pe_list_name", ""));
						row.put("zz_pe_list_details", json.optString("zz_pe_list_details", ""));
						// Each branch stores its type code and copies its own name field into
						// "name", so callers can title any entry without checking the type.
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
						// The display name joins the optional parts with hyphens. For example,
						// values_name "X", brfname "Y" and sub_items "Z" give "X-Y-Z"; with only
						// "X" and "Z" it is "X-Z", since an empty part adds no hyphen.
						String valueStr = "";
						if (!json.optString("zz_pe_values_brfname", "").equals("")) {
							row.put("zz_pe_values_brfname", json.optString("zz_pe_values_brfname"));
							valueStr = valueStr + "-" + json.optString("zz_pe_values_brfname");
						}
						// optString without a default also returns "" for a missing key, so this
						// check behaves like the one above.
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
	public ArrayList<HashMap<String, String>> getIndexList(int start) {
		// Returns null on any failure. On success each entry holds "id" and "name", the latter
		// taken from index_item.
		ArrayList<HashMap<String, String>> rows = null;
		String url = context.getString(R.string.yaodian_path_search_index);
		// The search path must already carry a query string, since the offset is appended with
		// "&".
		url = url + "&start=" + start;
		AppLog.debug(url);
		String result = HttpUtil.get(url.toString());

		if (!StringUtil.hasText(result, true)) {
			AppLog.debug(LOG_TAG + "true");
			return rows;
		}
		// A plain "noresult" body means no recommendations and yields null. A body that is not a
		// JSON array also yields null.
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
}
