package com.zalnelix.phone.android.yaodian.hd;

import android.content.Context;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.LogUtil;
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
 * Client for the remote health endpoints. Each URL template is read from a string resource, filled
 * in with MessageFormat and fetched with HttpUtil. JSON rows come back as HashMaps of strings, and
 * optString turns a missing key into "".
 */
public class DataHelper {

    private final static String LOG_TAG = "YaodianRequest-";

    private static DataHelper instance = null; 

    /**
     * Every method reads its URL template through this context, so it must be non-null before any
     * call.
     */
    private Context context = null;

    // 按关键词分页查询标题列表
    public ArrayList searchTitles(String str, int count) {

        str = str.trim();
      
        String url = context.getString(R.string.taobao_tophealth_search_disease);
       
        try {
        	// MessageFormat treats single quotes in the resource as quoting, so a literal quote in
        	// the template must be written as two. UTF-8 is a required charset, so the catch
        	// cannot fire in practice.
        	url = MessageFormat.format(url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
     
        		// The page offset is appended after formatting, not passed to MessageFormat, which
        		// would group digits: a count of 1000 would become "1,000". The "&" assumes the
        		// template already carries a query string.
        		url = url+"&start="+count;
        		
    	  LogUtil.log(url);
        String jstr = HttpUtil.getContent(url.toString());
        
        // A blank or "noresult" reply gives null, but an unparseable reply falls through and gives
        // an empty list. Callers must handle both.
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	LogUtil.log(LOG_TAG + "true");
        	return null;
        }
        if (jstr.trim().equals("noresult")) {
        	LogUtil.log(LOG_TAG + "noresult");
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
    			// Joins type2 and type3 with a slash. Two missing keys give just "/".
    			hash.put("title2", jsonObj.optString("type2", "")+"/"+jsonObj.optString("type3", ""));
    			hash.put("title", jsonObj.optString("title", ""));
    			
    			LogUtil.log("josn"+jsonObj.optString("title", ""));
    			list.add(hash);
    		}
    		return list;
        }
        return list;
    }
    
      
    // 盘点(产品分类)
    public ArrayList getCategoryCounts(String type) {
    
        String url = context.getString(R.string.taobao_tophealth_pandian);
       
        type = type.trim();
        
        String str = "";
        // Only "ing", "per" and "cla" are mapped to a category name. Any other code sends an
        // encoded empty string.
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
        
        LogUtil.log(url);
        String jstr = HttpUtil.getContent(url.toString());
        
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	LogUtil.log(LOG_TAG + "true");
        	return null;
        }

        if (jstr.trim().equals("noresult")) {
        	LogUtil.log(LOG_TAG + "noresult");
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

                LogUtil.log(LOG_TAG + jsonObj.optString("n", "") + ":" + jsonObj.optString("s", ""));
    		}
    		return list;
        }
        return list;
    }
  
    
    // 盘点(产品或分类列表)
    public ArrayList searchProducts(String tag, String cat, int count) {

        String url = "";

        tag = tag.trim();
        cat = cat.trim();
        
        try {
            // "search" picks the keyword template with one placeholder, {0} = tag. Any other cat
            // picks the list template, where {0} = cat and {1} = tag, so the argument order must
            // match the resource.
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
        
    	
        LogUtil.log(url);
        String jstr = HttpUtil.getContent(url.toString());
        
        if (!StringUtil.isNotEmpty(jstr, true)) {
        	LogUtil.log(LOG_TAG + "true");
        	return null;
        }
        if (jstr.trim().equals("noresult")) {
        	LogUtil.log(LOG_TAG + "noresult");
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
    			
    			// Display strings built from the same fields stored above, so they stay in step
    			// with type1, type2 and efficacy.
    			hash.put("type", "分类：" + jsonObj.optString("type1", "") + "/" + jsonObj.optString("type2", ""));
    			hash.put("effict", "功效：" + jsonObj.optString("efficacy", ""));

    			list.add(hash);
                LogUtil.log(LOG_TAG + jsonObj.optString("name", ""));
    		}
    		return list;
        }
        return list;
    }

    // 疾病详情
    public HashMap getDiseaseDetail(String id, int count) {
    	String url = "";
        id = id.trim();
        
        try {
            url = context.getString(R.string.taobao_tophealth_disease_detail);
            url = MessageFormat.format(url, URLEncoder.encode(id, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        url = url+"&start="+count;
        LogUtil.log(LOG_TAG + url);
        
        String jstr = HttpUtil.getContent(url.toString());

        // Detail lookups never return null. A blank, "noresult" or unparseable reply gives an
        // empty map.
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
    			// A fresh map on each pass means only the last array element is returned. An empty
    			// array returns the empty map from above.
    			hash = new HashMap();
    			hash.put("zz_bw2", jsonObj.optString("zz_bw2", ""));
    			hash.put("id", jsonObj.optString("id", ""));
    			hash.put("zz_bw1", jsonObj.optString("zz_bw1", ""));
    			hash.put("zz_jianbie", jsonObj.optString("zz_jianbie", ""));
    			hash.put("zz_jiancha", jsonObj.optString("zz_jiancha", ""));
    			hash.put("zz_bingyin", jsonObj.optString("zz_bingyin", ""));
    			hash.put("zz_yufang", jsonObj.optString("zz_yufang", ""));
    			hash.put("zz_name", jsonObj.optString("zz_name", ""));
    			// The pattern can match the empty string, so its first match is always at index 0.
    			// Only leading newlines and whitespace are removed: "\n\n  abc" becomes "abc".
    			hash.put("zz_gaishu", jsonObj.optString("zz_gaishu", "").replaceFirst("[\\n]*\\s*", ""));
    			// optString renders a JSON array value as its text, so ["a","b"] is flattened here
    			// to "a,b". The replacements only work on that exact quoting.
    			hash.put("ks", jsonObj.optString("ks", "").replace("\",\"", ",").replace("[\"", "").replace("\"]", ""));
    			hash.put("jibing",  jsonObj.optString("jibing", "").replace("\",\"", ",").replace("[\"", "").replace("\"]", ""));
    			hash.put("zz_bw3", jsonObj.optString("zz_bw3", ""));
    			// Body-part path built from the first two levels, for example "x/y".
    			hash.put("buwei", jsonObj.optString("zz_bw1", "")+"/"+jsonObj.optString("zz_bw2", ""));
    		}
    		return hash;
        }
        return hash;
    }
    
    
    // 盘点(产品详情)
    public HashMap getProductDetail(String id, int count) {
    	  
    	String url = "";
        id = id.trim();
        
        try {
            url = context.getString(R.string.taobao_tophealth_pandian_detail);
            url = MessageFormat.format(url, URLEncoder.encode(id, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        url = url+"&start="+count;
        
        LogUtil.log(LOG_TAG + url);
        String jstr = HttpUtil.getContent(url.toString());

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
    			// As in the disease detail, each element replaces the map, so the last one wins.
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

                LogUtil.log(LOG_TAG + jsonObj.optString("name", ""));
    		}
    		return hash;
        }
        return hash;
    }
    
    
    // 按功效分页查询列表
    public ArrayList getEfficacyList(String tag, String type, int count) {
        
    	tag = tag.trim();
        type = type.trim();
           	
        String url = context.getString(R.string.taobao_tophealth_com_efficacy);
        
        try {
           	url = MessageFormat.format(url, URLEncoder.encode(tag, "UTF-8"), URLEncoder.encode(type, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
        	ex.printStackTrace();
        }
        url = url+"&start="+count;
        
        LogUtil.log(LOG_TAG + url);
        String jstr = HttpUtil.getContent(url.toString());

        // This list is returned on every path, so this method never returns null. Failures give an
        // empty list.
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
    			// desc1 and desc2 below are labelled copies of type1 and type, kept for display.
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
    public boolean submitFeedback(String id, String is, String msg, String username, String mail, String dishuser, String distel,
    		String diset) {
        String url = context.getString(R.string.taobao_tophealth_feedback_submit);

        // id, is and username go into the URL without encoding. Only msg and the remaining contact
        // fields are URL-encoded.
        try {
            url = MessageFormat.format(url, id, is, URLEncoder.encode(msg, "UTF-8"), 
            		username, URLEncoder.encode(mail, "UTF-8"),
            		URLEncoder.encode(dishuser, "UTF-8"), URLEncoder.encode(distel, "UTF-8"),
            		URLEncoder.encode(diset, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        
        LogUtil.log(LOG_TAG + url);
        String jstr = HttpUtil.getContent(url.toString());

        // Only a reply of exactly "1", after trimming, counts as success. Any other text gives
        // false.
        if ("1".equals(jstr.trim())) {
            return true;
        }
        
        return false;
    }

    // 获取文本
    public String requestText(String text) {
    	
        String url = context.getString(R.string.taobao_tophealth_text);
        // text is substituted without URL encoding, so the caller must pass a value that is
        // already valid in a URL.
        url = MessageFormat.format(url, text);
      
        LogUtil.log(LOG_TAG + url);
        String jstr = HttpUtil.getContent(url.toString());

        // "noresult" becomes an empty string. A null from HttpUtil is returned as null.
        if (jstr != null) {
            if (jstr.trim().equals("noresult")) {
                return "";
            }
        }
        return jstr;
    }

    
    // 热词
    public ArrayList getPopularKeywords() {
    	
        String Url = context.getString(R.string.taobao_tophealth_popularkeywords);
        
        LogUtil.log(LOG_TAG + Url);
        String jstr = HttpUtil.getContent(Url.toString());

        // Unlike searchTitles, this method and the ones below return null for a null reply, a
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
    			// getCategoryCounts.
    			hash.put("name", jsonObj.optString("n", ""));
    			hash.put("count", jsonObj.optString("s", ""));
    			list.add(hash);
    		}
    		LogUtil.log(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
    
    
    // 联想词
    public ArrayList getSuggestions(String str) {

        String Url = context.getString(R.string.taobao_tophealth_suggestions);
        try {
            Url = MessageFormat.format(Url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        
        LogUtil.log(LOG_TAG + Url);
        String jstr = HttpUtil.getContent(Url.toString());
        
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
    		LogUtil.log(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
    
    // 按关键词或分类分页查询
    public ArrayList searchPharmacies(String str, int count, String cat) {

        String Url = "";
        // cat is compared without trimming, unlike in searchProducts, so " search" selects the
        // list template.
        if (cat.equals("search")) {
            Url = context.getString(R.string.taobao_tophealth_pharmacy_search);
        } else {
            Url = context.getString(R.string.taobao_tophealth_pharmacy_list);
        }
        try {
            // Both templates take a single placeholder, {0} = str, which is a keyword or a
            // category depending on cat.
            Url = MessageFormat.format(Url, URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // Same reason as in searchTitles: the offset is appended as plain digits, and the template
        // must already contain a query string.
        Url = Url+"&start="+count;

        LogUtil.log(LOG_TAG + Url);
        String jstr = HttpUtil.getContent(Url.toString());
        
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
    			hash.put("tese", jsonObj.optString("hdf_yy_tese", ""));
    			hash.put("dizhi", jsonObj.optString("hdf_yy_dizhi", ""));
    			hash.put("name", jsonObj.optString("hdf_yy_name", ""));
    			hash.put("fendiqu", jsonObj.optString("hdf_yy_fendiqu", ""));
    			hash.put("diqu", jsonObj.optString("hdf_yy_diqu", ""));
    			hash.put("dianhua", jsonObj.optString("hdf_yy_dianhua", ""));
    			hash.put("zenmezou", jsonObj.optString("hdf_yy_zenmezou", ""));
    			
    			// show1 and show2 are display labels over hdf_yy_tese and hdf_yy_dizhi, which are
    			// also stored raw as tese and dizhi.
    			hash.put("show1", "等级：" + jsonObj.optString("hdf_yy_tese", ""));
    			hash.put("show2", "地址：" + jsonObj.optString("hdf_yy_dizhi", ""));

    			list.add(hash);
    		}
    		LogUtil.log(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
    
    
    // 获取分类
    public ArrayList getHotCategories() {

        String Url = context.getString(R.string.taobao_tophealth_hot_categories);
        
        LogUtil.log(LOG_TAG + Url);
        String jstr = HttpUtil.getContent(Url.toString());
        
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
    		LogUtil.log(LOG_TAG + list.toString());
    		return list;
        }
        return null;
    }
   
}
