/*
 * Fetches drug, emergency, hospital, doctor and favourite data from HTTP endpoints whose URL
 * templates come from string resources, and turns the JSON replies into lists, MedicinalInfo beans
 * or HashMaps. Each public method follows the same path: read a template with context.getString,
 * fill it with MessageFormat or string concatenation, call HttpUtil.get, log the query and reply,
 * then parse with org.json. HttpUtil.get hands back the reply as a String directly, so every
 * method here is synchronous. The only state is the Context captured at construction, which every
 * method needs for its URL templates.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.hd.bean.FactoryInfo;
import com.zalnelix.phone.android.yaodian.hd.bean.MedicinalInfo;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Context is handed to DataHelper and also kept here, because every query URL in this class is
 * read from string resources through it.
 */
public class DrugApi extends DataHelper {
    /**
     * Prefix for the android.util.Log calls; the detail and favourite methods log through AppLog
     * instead and do not use it.
     */
    private static final String LOG_TAG            = "YaodianRequest-";
    private Context             context            = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private DrugApi(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    /**
     * Builds a new instance on every call instead of caching one, so callers never share an
     * instance.
     */
    public static DrugApi getInstance(Context ctx) {
        return new DrugApi(ctx);
    }

    /**
     * 查询急救的一级分类
     */
    public ArrayList getEmergencyCategories() {

        // The emergency URL is used as-is: no placeholders are filled and no paging is appended.
        String query = context.getString(R.string.url_emergency_first);

        String response = HttpUtil.get(query.toString());
        Log.i(LOG_TAG, "急救一级 queryOneClass.query=" + query);
        Log.i(LOG_TAG, "response=" + response);
        // An empty reply, as judged by StringUtil.isNotEmpty with its second flag set, returns
        // null rather than an empty list, so callers must tell null from an empty list.
        if (!StringUtil.isNotEmpty(response, true)) {
            return null;
        }

        ArrayList items = new ArrayList();
        try {
            JSONObject jsonObj = new JSONObject(response);
            // The reply must be an object whose "jijiu" member is itself an object, and each
            // key/value pair becomes one string. For example {"jijiu":{"a":"b"}} yields the single
            // item "a--b". Item order follows JSONObject.keys().
            JSONObject json = jsonObj.getJSONObject("jijiu");
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = json.getString(key);
                items.add(key + "--" + value);
            }
        } catch (JSONException e) {
            // Any parse error, such as a missing or non-object "jijiu" member, discards the items
            // gathered so far and returns null.
            return null;
        }

        return items;
    }

    /**
     * Picks one of five URLs from keyword, type and requestType, appends a paging offset, and
     * parses the reply in one of three shapes. The branch order matters: a non-empty keyword with
     * any type other than "search" wins before requestType is looked at. For example, keyword "x",
     * type "abc" and requestType 2 go to the popular template, not the sort URL.
     */
    public ArrayList searchMedicines(String catMet, int count, String keyword, String type, int requestType, String mClass) {

        // Both templates are loaded up front; urlppl serves the keyword branch and the 全部药品
        // branch, and urlstr is the fallback template.
        String urlstr = context.getString(R.string.url_find_kind);
        String urlppl = context.getString(R.string.url_find_popular);
        try {
            if (StringUtil.isNotEmpty(keyword, true) && !"search".equals(type)) {
                urlstr = MessageFormat.format(urlppl, URLEncoder.encode(keyword, "UTF-8"));
            }
            else if (requestType == 2 && "search".equals(type)) {
                // requestType 2 with type "search" places the URL-encoded keyword into {0} of the
                // search template.
                urlstr = MessageFormat.format(context.getString(R.string.url_drug_search), URLEncoder.encode(keyword, "UTF-8"));
            }
            else if (requestType == 2 && !"search".equals(type)) {

                // The sort URL is built by concatenation. mClass and type go in unencoded, and the
                // page size is fixed at 10.
                urlstr = context.getString(R.string.url_drug_sort) + mClass + "&name2=" + type + "&rows=10";

            }
            else if (type.contains("全部药品")) {
                // Strips the marker, so type "全部药品abc" becomes "abc" and is looked up through the
                // popular template. The stripped type is also what the parsing branches below
                // compare against.
                type = type.replace("全部药品", "");
                urlstr = MessageFormat.format(urlppl, URLEncoder.encode(type, "UTF-8"));
            }

            else {
                // Fallback case: the URL-encoded type fills {0} of the kind template.
                urlstr = MessageFormat.format(urlstr, URLEncoder.encode(type, "UTF-8"));
            }

        }
        catch (UnsupportedEncodingException e) {
            // nothing
        }

        // The offset is appended as start. For example, count 20 gives "...&start=20", so every
        // template above must already carry a query string for the leading & to fit.
        urlstr += "&start=" + count;
        Log.i(LOG_TAG, "queryMedicinal.query=" + urlstr);
        String response = HttpUtil.get(urlstr.toString());
        Log.i(LOG_TAG, "response=" + response);

        // Same rule as above: an empty reply gives null, not an empty list.
        if (!StringUtil.isNotEmpty(response, true)) {
            return null;
        }
        ArrayList items = new ArrayList();
        // The parse shape mirrors the URL branches. Sort replies wrap items in a "content" array,
        // search replies are a bare array, and every other case is a bare array of full drug
        // records.
        if (requestType == 2 && !"search".equals(type)) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                // The array is turned back into text and parsed again; the new array holds the
                // same entries as the original.
                String content = jsonObj.getJSONArray("content").toString();
                jsonObj = null;
                JSONArray jsonArr = new JSONArray(content);
                JSONObject jsonItem = null;
                MedicinalInfo medicinalInfo = null;

                for (int i = 0; i < jsonArr.length(); i++) {
                    jsonItem = jsonArr.getJSONObject(i);
                    medicinalInfo = new MedicinalInfo();
                    // Each field has an explicit "" default, so a missing key never leaves null in
                    // the bean.
                    medicinalInfo.id = jsonItem.optString("id", "");
                    medicinalInfo.title = jsonItem.optString("title", "");
                    medicinalInfo.type = jsonItem.optString("type", "");
                    medicinalInfo.type1 = jsonItem.optString("type1", "");
                    medicinalInfo.name = jsonItem.optString("name", "");
                    medicinalInfo.content = jsonItem.optString("content", "");
                    items.add(medicinalInfo);
                }

            }
            catch (JSONException e) {
                // A parse error is only logged. The method still returns the items added before
                // it, not null.
                Log.e(LOG_TAG, "解析按分类返回的药品 数据出错", e);
            }

        }
        else if (requestType == 2 && "search".equals(type)) {
            try {
                // Reads the same six fields as the sort branch, but the reply is expected to be a
                // top-level array.
                JSONArray jsonArr = new JSONArray(response);
                JSONObject jsonItem = null;
                MedicinalInfo medicinalInfo = null;

                for (int i = 0; i < jsonArr.length(); i++) {
                    jsonItem = jsonArr.getJSONObject(i);
                    medicinalInfo = new MedicinalInfo();
                    medicinalInfo.id = jsonItem.optString("id", "");
                    medicinalInfo.title = jsonItem.optString("title", "");
                    medicinalInfo.type = jsonItem.optString("type", "");
                    medicinalInfo.type1 = jsonItem.optString("type1", "");
                    medicinalInfo.name = jsonItem.optString("name", "");
                    medicinalInfo.content = jsonItem.optString("content", "");
                    items.add(medicinalInfo);

                }
            }
            catch (JSONException e) {
                Log.e(LOG_TAG, "解析按分类返回的药品 数据出错", e);
            }
        }
        else {
            try {
                // Full-record branch. Each element must carry m_factoryinfo, whose string text is
                // parsed again as a JSON array of factory objects.
                JSONArray jsonArr = new JSONArray(response);

                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonItem = jsonArr.getJSONObject(i);
                    // getString throws when m_factoryinfo is absent, and that exception ends the
                    // whole loop through the catch below. A record without the field therefore
                    // drops itself and every record after it.
                    String facinfo = jsonItem.getString("m_factoryinfo");
                    Log.i(LOG_TAG, facinfo);
                    JSONArray jsonFac = new JSONArray(facinfo);
                    ArrayList<FactoryInfo> factinfo = new ArrayList<FactoryInfo>();
                    for (int j = 0; j < jsonFac.length(); j++) {
                        JSONObject jsonObjfac = jsonFac.getJSONObject(j);
                        // Each factory field falls back to "" when its key is absent; the
                        // constructor takes name, contact, fax and address in that order.
                        FactoryInfo factoryObj = new FactoryInfo((jsonObjfac.has("name") ? jsonObjfac.getString("name") : ""),
                                (jsonObjfac.has("contact") ? jsonObjfac.getString("contact") : ""),
                                (jsonObjfac.has("fax") ? jsonObjfac.getString("fax") : ""),
                                (jsonObjfac.has("address") ? jsonObjfac.getString("address") : ""));
                        factinfo.add(factoryObj);
                    }

                    MedicinalInfo medicinalInfo = new MedicinalInfo();
                    // The one-argument optString returns an empty string for a missing key, so
                    // these fields end up "" just as the explicit defaults elsewhere do.
                    medicinalInfo.id = jsonItem.optString("id");
                    medicinalInfo.usagetype_1 = jsonItem.optString("m_usagetype_1");
                    medicinalInfo.pizhun = jsonItem.optString("m_pizhun");
                    medicinalInfo.tongyongming = jsonItem.optString("m_tongyongming");
                    medicinalInfo.buliang = jsonItem.optString("m_buliang");
                    medicinalInfo.form = jsonItem.optString("m_form");
                    medicinalInfo.name = jsonItem.optString("m_name");
                    medicinalInfo.otc = jsonItem.optString("m_otc");
                    medicinalInfo.zhucang = jsonItem.optString("m_zhucang");
                    medicinalInfo.usage = jsonItem.optString("m_usage");
                    medicinalInfo.elements = jsonItem.optString("m_elements");
                    medicinalInfo.usagedesc = jsonItem.optString("m_usagedesc");
                    medicinalInfo.xianghuzuoyong = jsonItem.optString("m_xianghuzuoyong");
                    medicinalInfo.jinji = jsonItem.optString("m_jinji");
                    medicinalInfo.zhuyi = jsonItem.optString("m_zhuyi");
                    medicinalInfo.guige = jsonItem.optString("m_guige");
                    medicinalInfo.dianping = jsonItem.optString("m_dianping");
                    medicinalInfo.picname = jsonItem.optString("m_picname");
                    medicinalInfo.yaoli = jsonItem.optString("m_yaoli");
                    medicinalInfo.englishname = jsonItem.optString("m_englishname");
                    medicinalInfo.yibao = jsonItem.optString("m_yibao");
                    medicinalInfo.factoryinfo = factinfo;
                    medicinalInfo.jiage = jsonItem.optString("m_jiage", "");
                    items.add(medicinalInfo);

                }
            }
            catch (JSONException e) {
                // On error, the records parsed before the failure are still returned.
                Log.e(LOG_TAG, "解析按分类返回的药品 数据出错", e);
            }
        }

        return items;
    }

    /**
     * Expects a top-level array of objects with the short keys n and s, stored as "name" and
     * "count", both as strings. For example, [{"n":"A","s":"3"}] yields one map {name=A, count=3}.
     */
    public ArrayList getDrugCategories() {

        String query = context.getString(R.string.url_drug_first);
        String response = HttpUtil.get(query.toString());
        Log.i(LOG_TAG, "药品一级 queryOneClass.query=" + query);
        Log.i(LOG_TAG, "response=" + response);
       // An empty reply returns null.
       if (!StringUtil.isNotEmpty(response, true)) {
            return null;
        }

        ArrayList items = new ArrayList();
        try {
            JSONArray jsonArr = new JSONArray(response);

            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonItem = jsonArr.getJSONObject(i);
                HashMap oneClass = new HashMap();
                oneClass.put("name", jsonItem.optString("n"));
                oneClass.put("count", jsonItem.optString("s"));
                items.add(oneClass);
            }
        }
        catch (JSONException e) {
            // Unlike getEmergencyCategories, a parse error here still returns the maps gathered so
            // far rather than null.
            Log.e(LOG_TAG, "解析返回的一级分类 数据出错", e);
        }

        return items;
    }

    /**
     * requestType "class" or "search" selects the template, key fills its {0} URL-encoded, and
     * pageIndex becomes the start offset.
     */
    public ArrayList searchDrugs(String key, String requestType, int pageIndex) {

        String query = null;
        if (requestType.equals("class")) {
            query = context.getString(R.string.url_section_list);
        }
        else if (requestType.equals("search")) {
            query = context.getString(R.string.url_section_list_search);
        }

        try {
            query = MessageFormat.format(query, URLEncoder.encode(key, "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, pageIndex 10 appends "&start=10" after the formatted template.
        query += "&start=" + pageIndex;
        String response = HttpUtil.get(query.toString());

        Log.i(LOG_TAG, "queryCareGroup.query=" + query);
        Log.i(LOG_TAG, "response=" + response);

        if (!StringUtil.isNotEmpty(response, true)) {
            return null;
        }

        
        // A literal "noresult" reply, ignoring surrounding whitespace, means no matches and
        // returns null, just as an empty reply does.
        if (response.trim().equals("noresult")) {
            return null;
        }
        ArrayList items = new ArrayList();

        JSONArray json = null;
        try {
            // If the reply is not a JSON array, json stays null and the method falls through to
            // return null.
            json = new JSONArray(response);
        }
        catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (json != null) {

            int jsonLen = json.length();
            // The initial object is only a placeholder; it is replaced on each iteration.
            JSONObject jsonObj = new JSONObject();
            for (int i = 0; i < jsonLen; i++) {
                HashMap map = new HashMap();

                try {
                    // A non-object element throws here, and the catch skips just that element, so
                    // the list is returned even if every element fails.
                    jsonObj = json.getJSONObject(i);
                    map.put("id", jsonObj.optString("id", ""));
                    map.put("name", jsonObj.optString("m_name", ""));
                    map.put("englishname", jsonObj.optString("m_englishname", ""));
                    map.put("price", jsonObj.optString("m_price", ""));
                    map.put("pricelimit", jsonObj.optString("m_pricelimit", ""));
                    map.put("subform", jsonObj.optString("m_subform", ""));
                    map.put("elements", jsonObj.optString("m_elements", ""));
                    map.put("type1", jsonObj.optString("m_type_1", ""));
                    map.put("type2", jsonObj.optString("m_type_2", ""));
                    map.put("type3", jsonObj.optString("m_type_3", ""));
                    map.put("usagetype1", jsonObj.optString("m_usagetype_1", ""));
                    map.put("usagetype2", jsonObj.optString("m_usagetype_2", ""));
                    map.put("usage", jsonObj.optString("m_usage", ""));
                    map.put("usagedesc", jsonObj.optString("m_usagedesc", ""));
                    map.put("description", jsonObj.optString("m_description", ""));
                    map.put("pharmname", jsonObj.optString("m_pharmname", ""));
                    map.put("pharmjiayi", jsonObj.optString("m_pharmjiayi", ""));
                    // Factory info is kept as its raw string here, not parsed into FactoryInfo
                    // objects as searchMedicines does.
                    map.put("factoryinfo", jsonObj.optString("m_factoryinfo", ""));
                    map.put("merchname", jsonObj.optString("m_indexed_merchname", ""));
                    // Builds a slash-joined category label that skips empty levels. For example,
                    // type1 "A", type2 "" and type3 "C" give "药品分类：A/C". All three values come
                    // from optString with a "" default, so the casts and equals calls never see
                    // null.
                    map.put("types", "药品分类：" + map.get("type1") + (((String) map.get("type2")).equals("") ? "" : "/" + (String) map.get("type2")) + (((String) map.get("type3")).equals("") ? "" : "/" + (String) map.get("type3")));
                    // Prefixes the usage text with a label, e.g. usage "U" gives "用途描述：U".
                    map.put("usage_desc", "用途描述：" + (String) map.get("usage"));
                    items.add(map);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            return items;

        }

        return null;

    }

    /**
     * 同步收藏夹
     */
    public HashMap downloadFavorites(String id, String sessionId, String type) {
        // The defaults mean failure: this exact map is returned when the reply cannot be parsed as
        // JSON.
        HashMap map = new HashMap();
        map.put("code", "-101");
        map.put("result", "获取收藏失败");
        map.put("favor", "");
        // 验证客户端提交的数据
        if (!StringUtil.isNotEmpty(id)) {
            map.put("code", "-104");
            map.put("result", "无效的用户");
        }
        else if (!StringUtil.isNotEmpty(sessionId)) {
            map.put("code", "-104");
            map.put("result", "无效的用户");
        }
        else if (!StringUtil.isNotEmpty(type)) {
            map.put("code", "-102");
            map.put("result", "请选择要同步到手机的收藏类型");
        }
        else {
            String query = context.getString(R.string.url_favorite_sync);
            // id, sessionId and type fill {0}, {1} and {2} of the sync template without URL
            // encoding.
            query = MessageFormat.format(query, id, sessionId, type);
            String response = HttpUtil.get(query.toString());
            // the session id is masked before the query is logged
            AppLog.debug(query.replace(sessionId, "***"));
            if (!StringUtil.isNotEmpty(response, true)) {
                // Only an empty reply yields null. Validation and parse failures yield the map
                // with a code, so callers must handle both.
                return null;
            }
            AppLog.debug(response);

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(response);
            }
            catch (JSONException e1) {
                e1.printStackTrace();
                return map;
            }
            // Server fields replace the defaults. A missing code falls back to -101, and a missing
            // result falls back to "未知结果".
            map.put("code", jsonObj.optString("code", "-101"));
            map.put("result", jsonObj.optString("result", "未知结果"));
            map.put("favor", jsonObj.optString("favor", ""));
        }
        return map;
    }

    /**
     * 查询某类信息的详细信息
     * 
     * @param type [yaoping|yiyuan|daifu|...]
     * @param id 被查询的信息的id
     */
    public HashMap findFavorite(String type, String id) {
        // Dispatches on the exact, case-sensitive type string. An unknown type leaves map null,
        // just like an empty type or id, so callers cannot tell these cases apart.
        HashMap map = null;
        // 验证客户端提交的数据
        if (!StringUtil.isNotEmpty(type)) {
            return null;
        }
        else if (!StringUtil.isNotEmpty(id)) {
            return null;
        }
        else {
            if ("yaoping".equals(type)) {
                map = getYaopingDetail(id);
            }
            else if ("yiyuan".equals(type)) {
                map = getHospitalDetail(id);
            }
            else if ("daifu".equals(type)) {
                map = getDoctorDetail(id);
            }
            else if ("zhengzhuang".equals(type)) {
                map = getZhengzhuang(id);
            }
            else if ("yibao".equals(type)) {
                map = getYibao(id);
            }
            else if ("yaocai".equals(type)) {
                map = getYaocai(id);
            }
            else if ("yaoji".equals(type)) {
                map = getYaoji(id);
            }
            else if ("jijiu".equals(type)) {
                map = getJijiu(id);
            }
            else if ("yangsheng".equals(type)) {
                map = getYangsheng(id);
            }
            else if ("shiping".equals(type)) {
                map = getShiping(id);
            }
            else if ("baike".equals(type)) {
                map = getBaike(id);
            }
            else if ("tijian".equals(type)) {
                map = getTijian(id);
            }
        }
        return map;
    }

    /**
     * 根据药品id查询药品信息
     * 
     * @param id 药品id
     */
    public HashMap getYaopingDetail(String id) {
        // map stays null until every parse step succeeds, so each earlier "return map" actually
        // returns null.
        HashMap map = null;
        // 验证客户端提交的数据
        if (!StringUtil.isNotEmpty(id)) {
            return null;
        }
        else {
            String query = context.getString(R.string.url_detail_by_id);
            // The shared detail template takes the record type in {0} and the id in {1}. The
            // hospital and doctor lookups use the same template with "yiyuan" and "daifu".
            query = MessageFormat.format(query, "yaoping", id);
            String response = HttpUtil.get(query.toString());
            AppLog.debug(query);
            if (!StringUtil.isNotEmpty(response, true)) {
                return null;
            }
            AppLog.debug(response);

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(response);
            }
            catch (JSONException e1) {
                e1.printStackTrace();
                return map;
            }
            String code = jsonObj.optString("code", "");
            JSONObject jsonItem;
            // Success requires code "101" and a non-empty data string. Any other code returns
            // null. data is read as text and parsed again as an object.
            if ("101".equals(code) && !"".equals(jsonObj.optString("data", ""))) {
                try {
                    jsonItem = new JSONObject(jsonObj.optString("data", ""));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    return map;
                }
                // A missing m_factoryinfo gives "", which JSONArray cannot parse, so the catch
                // below returns null and the whole drug record is lost.
                String facinfo = jsonItem.optString("m_factoryinfo");
                ArrayList<FactoryInfo> factinfo = new ArrayList<FactoryInfo>();
                try {
                    JSONArray jsonFac = new JSONArray(facinfo);
                    for (int j = 0; j < jsonFac.length(); j++) {
                        JSONObject jsonObjfac = jsonFac.getJSONObject(j);

                        FactoryInfo factoryObj = new FactoryInfo((jsonObjfac.has("name") ? jsonObjfac.getString("name") : ""),
                                (jsonObjfac.has("contact") ? jsonObjfac.getString("contact") : ""),
                                (jsonObjfac.has("fax") ? jsonObjfac.getString("fax") : ""),
                                (jsonObjfac.has("address") ? jsonObjfac.getString("address") : ""));
                        factinfo.add(factoryObj);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    return map;
                }
                map = new HashMap();
                map.put("id", jsonItem.optString("id"));
                map.put("usagetype_1", jsonItem.optString("m_usagetype_1"));
                map.put("pizhun", jsonItem.optString("m_pizhun"));
                map.put("tongyongming", jsonItem.optString("m_tongyongming"));
                map.put("buliang", jsonItem.optString("m_buliang"));
                map.put("form", jsonItem.optString("m_form"));
                map.put("name", jsonItem.optString("m_name"));
                map.put("otc", jsonItem.optString("m_otc"));
                map.put("zhucang", jsonItem.optString("m_zhucang"));
                map.put("usage", jsonItem.optString("m_usage"));
                map.put("elements", jsonItem.optString("m_elements"));
                map.put("usagedesc", jsonItem.optString("m_usagedesc"));
                map.put("xianghuzuoyong", jsonItem.optString("m_xianghuzuoyong"));
                map.put("jinji", jsonItem.optString("m_jinji"));
                map.put("zhuyi", jsonItem.optString("m_zhuyi"));
                map.put("guige", jsonItem.optString("m_guige"));
                map.put("dianping", jsonItem.optString("m_dianping"));
                map.put("picname", jsonItem.optString("m_picname"));
                map.put("yaoli", jsonItem.optString("m_yaoli"));
                map.put("englishname", jsonItem.optString("m_englishname"));
                map.put("yibao", jsonItem.optString("m_yibao"));
                map.put("jiage", jsonItem.optString("m_jiage"));
                // The factory list is turned into a JSON string with Gson, so every value in the
                // returned map is a String.
                map.put("factory", new com.google.gson.Gson().toJson(factinfo, ArrayList.class));
            }
        }
        return map;
    }

    /**
     * Follows the same validation, request and code "101" check as getYaopingDetail, with type
     * "yiyuan". It maps the hdf_yy_* fields with "" defaults and returns null on any failure.
     */
    public HashMap getHospitalDetail(String id) {
        HashMap map = null;
        // 验证客户端提交的数据
        if (!StringUtil.isNotEmpty(id)) {
            return null;
        }
        else {
            String query = context.getString(R.string.url_detail_by_id);
            query = MessageFormat.format(query, "yiyuan", id);
            String response = HttpUtil.get(query.toString());
            AppLog.debug(query);
            if (!StringUtil.isNotEmpty(response, true)) {
                return null;
            }
            AppLog.debug(response);

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(response);
            }
            catch (JSONException e1) {
                e1.printStackTrace();
                return map;
            }
            String code = jsonObj.optString("code", "");
            JSONObject jsonItem;
            if ("101".equals(code) && !"".equals(jsonObj.optString("data", ""))) {
                try {
                    jsonItem = new JSONObject(jsonObj.optString("data", ""));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    return map;
                }
                // The map is created only after data parses, so every failure path above returns
                // null.
                map = new HashMap();
                map.put("id", jsonItem.optString("id", ""));
                map.put("tese", jsonItem.optString("hdf_yy_tese", ""));
                map.put("dizhi", jsonItem.optString("hdf_yy_dizhi", ""));
                map.put("name", jsonItem.optString("hdf_yy_name", ""));
                map.put("fendiqu", jsonItem.optString("hdf_yy_fendiqu", ""));
                map.put("diqu", jsonItem.optString("hdf_yy_diqu", ""));
                map.put("dianhua", jsonItem.optString("hdf_yy_dianhua", ""));
                map.put("zenmezou", jsonItem.optString("hdf_yy_zenmezou", ""));
            }
        }
        return map;
    }

    /**
     * Same flow as getHospitalDetail, with type "daifu". It maps the doctor's hdf_* fields plus
     * the yy-prefixed fields for the doctor's hospital, all defaulting to "".
     */
    public HashMap getDoctorDetail(String id) {
        HashMap map = null;
        // 验证客户端提交的数据
        if (!StringUtil.isNotEmpty(id)) {
            return null;
        }
        else {
            String query = context.getString(R.string.url_detail_by_id);
            query = MessageFormat.format(query, "daifu", id);
            String response = HttpUtil.get(query.toString());
            AppLog.debug(query);
            if (!StringUtil.isNotEmpty(response, true)) {
                return null;
            }
            AppLog.debug(response);

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(response);
            }
            catch (JSONException e1) {
                e1.printStackTrace();
                return map;
            }
            String code = jsonObj.optString("code", "");
            JSONObject jsonItem;
            if ("101".equals(code) && !"".equals(jsonObj.optString("data", ""))) {
                try {
                    jsonItem = new JSONObject(jsonObj.optString("data", ""));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    return map;
                }

                map = new HashMap();
                map.put("id", jsonItem.optString("id", ""));
                map.put("name", jsonItem.optString("hdf_name", ""));
                map.put("keshi", jsonItem.optString("hdf_keshi", ""));
                map.put("zhicheng", jsonItem.optString("hdf_zhicheng", ""));
                map.put("shanchang", jsonItem.optString("hdf_shanchang", ""));
                map.put("jianjie", jsonItem.optString("hdf_jianjie", ""));
                map.put("yyname", jsonItem.optString("hdf_yyname", ""));
                map.put("yykslei", jsonItem.optString("hdf_yykslei", ""));
                map.put("yyksname", jsonItem.optString("hdf_yyksname", ""));
                map.put("yydizhi", jsonItem.optString("hdf_yydizhi", ""));
                map.put("yydianhua", jsonItem.optString("hdf_yydianhua", ""));
                map.put("yyzenmezou", jsonItem.optString("hdf_yyzenmezou", ""));
            }
        }
        return map;
    }

}
