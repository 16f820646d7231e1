package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;
import android.text.Html;
import android.util.Log;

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
 * Each method fills a string resource URL template, fetches it with HttpUtil.get, and maps JSON
 * fields into HashMaps keyed by field name. Every value is a string, with "" when the field is
 * absent. The methods read the context field, so it must be set before any call.
 */
public class DataHelper {
	private static DataHelper instance = null;
	private Context context = null;
	
	private static final String LOG_TAG = "YaodianRequest-";
	
	public ArrayList getCategories(String idCity) {
		idCity.trim();

		String pkey = "YOUR_PKEY";
		String sign = "YOUR_SIGN";
		String times = "0";
		
		String url = context.getString(R.string.water_supply_categories_url);

		try {
			// The three encoded values fill template slots {0}, {1} and {2} in this order.
			// MessageFormat treats a single quote in the template as quoting, so literal quotes
			// there are not passed through.
			url = MessageFormat.format(url, URLEncoder.encode(pkey, "UTF-8"), URLEncoder.encode(sign, "UTF-8"), URLEncoder.encode(times, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	
		AppLog.trace(url);		

		String json = HttpUtil.get(url.toString());

		// A response rejected by isNotEmpty, or equal to "noresult" after trimming, yields null. A
		// body that fails to parse yields an empty list instead, so callers must handle both.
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
			// On a parse failure jsonAry stays null, and the method returns the empty list created
			// above.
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
	
	
	public ArrayList getCartItems(String uid,int start) {
		String str = uid.trim();

		
		String url = context.getString(R.string.yaodian_cart_url);
		// The trimmed uid is inserted without URL-encoding, unlike the other methods.
		url = MessageFormat.format(url,str);
		// start is appended after MessageFormat runs, so it is not locale-formatted. MessageFormat
		// would render 1000 as "1,000"; plain concatenation keeps "1000". The leading "&" means
		// the formatted template already carries a query string.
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
	
	
	
	public ArrayList getProductsByKeyword(String keyword,int page,String positon) {
		String url = context.getString(R.string.health_product_url_key);

		try {
			// page goes through String.valueOf before formatting, so MessageFormat sees a string
			// and does not insert grouping separators. Page 1000 stays "1000".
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
			// The loop relies on array order. The first product whose proid is below positon ends
			// the whole loop, so later rows are dropped even if their ids are higher. For example,
			// with positon "100" and proids 120, 105, 99, 130, only 120 and 105 are kept.
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap map = new HashMap();
				// Integer.valueOf throws NumberFormatException if positon or proid is empty or not
				// numeric. optString's "" default does not prevent this, so the exception leaves
				// the method.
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
				// company, market and sell hold labelled display strings. The raw prices stay
				// under marketprice and sellprice.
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
	
	public ArrayList getProductsByCategory(String keyword,int page,String positon) {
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
			// Same cutoff as the keyword search: the first proid below positon stops the loop, and
			// a non-numeric value throws.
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
	
	
	
	public HashMap getProductDetail(String keyword) {
		String url = context.getString(R.string.product_detail_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(keyword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AppLog.trace(url);

		// Html.fromHtml first turns the HTML body into plain text. Double newlines are replaced
		// before single ones so that a paragraph break becomes one marker. For example, "a\n\nb"
		// gives "a<p></p>b"; replacing single newlines first would give "a<p></p><p></p>b".
		String json = Html.fromHtml(HttpUtil.get(url.toString())).toString().replace("\n\n","<p></p>").replace("\n","<p></p>");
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
			// map is replaced on every pass, so only the last array element is returned. An empty
			// array leaves map null, and null is returned.
			HashMap map = null;
			for (int i = 0; i < jsonAry.length(); i++) {
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonAry.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 map = new HashMap();
								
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
	
	
	public HashMap getUserInfo(String keyword) {
		String url = context.getString(R.string.user_info_url);

		try {
			// The second template slot is always the fixed value "orderabs"; only the first varies
			// with the caller.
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
			// The wrapped array holds the one response object, so the loop runs once. If the array
			// is empty, map stays null.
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
	
	
	
	public HashMap getUserInfoWithYqx(String keyword) {
		String url = context.getString(R.string.user_info_url_yqx);

		try {
			// This template takes a single argument, unlike getUserInfo's two. The only extra key
			// read is yqx.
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
			// As in getUserInfo, the last element's map wins, and an empty array returns null.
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
	
	
	
	public ArrayList getHealthProducts(String type) {
		ArrayList reason = null;
		String str = type.trim();
		String url = context.getString(R.string.health_products_url);

		String c = "";

		// Only these four codes map to a category label. Any other code leaves c empty, so no
		// request is made and null is returned.
		if (str.equals("food")) {
			c = "健康食品";
		} else if (str.equals("hea")) {
			c = "母婴健康";
		} else if (str.equals("med")) {
			c = "医学药学";
		} else if (str.equals("fat")) {
			c = "美容减肥";
		}

		if (StringUtil.hasText(c)) {
			try {
				url = MessageFormat.format(url, URLEncoder.encode(c, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				// Only this method bails out on an encoding failure. The others continue with the
				// unformatted template.
				return reason;
			}	
			AppLog.trace(url);

			String json = HttpUtil.get(url.toString());

			// In this method and the two below, reason stays null for empty or "noresult"
			// responses. It becomes a list only once a body is accepted.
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
						// The short response keys "n" and "s" are exposed as "name" and "count".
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

	public ArrayList getHotWords(String type) {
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

	
	
	
	public ArrayList getProductTypes(String type,int start) {
		ArrayList reason = null;
		String str = type.trim();
		String url = context.getString(R.string.product_types_url);

		try {
			url = MessageFormat.format(url, URLEncoder.encode(str, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Appended after formatting for the same reason as in getCartItems: the start value stays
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
					// type2 and type3 are joined with "/". A missing type3 leaves a trailing
					// slash, e.g. "小类：A/".
					map.put("title2", "小类："+jsonObj.optString("type2", "")+"/"+jsonObj.optString("type3", ""));
					map.put("title", jsonObj.optString("title", ""));
					AppLog.trace("josn"+jsonObj.optString("title", ""));
					reason.add(map);
				}
			}
		}
		return reason;
	}
}
