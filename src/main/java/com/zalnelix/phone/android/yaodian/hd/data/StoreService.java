/*
 * Builds search-server query URLs for pharmacy stores, fetches them with HttpUtil.get and turns
 * the JSON reply into a QueryResult of Store objects plus facet counts. Both searchStores and
 * findStoreById build their URL on the one baseUrl held by the single instance. Each then hands
 * the body to the static parseResponse. An empty reply makes both of them return null.
 */
package com.zalnelix.phone.android.yaodian.hd.data;

import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.yaodian.health.DataLoadListener;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药店；
 */
public class StoreService implements DataLoadListener {

    public static final String TAG = "StoreService";

    /**
     * The first getInstance call fixes baseUrl; later calls return the same object and ignore
     * their argument.
     */
    private static StoreService instance = null;
    private String baseUrl = null;

    private StoreService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static StoreService getInstance(String baseUrl) {
        if (instance == null) {
            instance = new StoreService(baseUrl);
        }
        return instance;
    }

    /**
     * Cloning throws, so getInstance stays the only way to obtain an instance.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {

        // 禁止clone
        throw new CloneNotSupportedException();
    }

    /**
     * 药店搜索。
     */
    public QueryResult searchStores(String city, int page, String keyword,
                                    String storeType1, String storeType2, String bussdist,
                                    String coords, String distance, String apifilter,
                                    boolean isAccurately, boolean isRejected, boolean isCompensate, boolean isQualitygoods,
                                    boolean hasPresent, boolean isDecrease, boolean hasGroupBuy, boolean hasCoupon) {

        StringBuffer queryUrl = new StringBuffer(baseUrl);
        // Fixed request parameters: JSON output and dismax scoring across name^100, text^10,
        // text_pinyin^6 and text_field^4. They also set phrase boosts, mm=50!, and facets capped
        // at 100 values with at least one hit each.
        queryUrl.append("&wt=json&echoParams=none&indent=off&defType=dismax&q.alt=*:*&dismax.method=ikpy&qf=name%5E100%20text%5E10%20text_pinyin%5E6%20text_field%5E4&pf=text%5E5%20text_pinyin%5E3%20text_field%5E2&mm=50!&facet=true&facet.mincount=1&facet.method=enum&facet.limit=100");
        try {
            // A null keyword becomes an empty q, which lets q.alt=*:* match all stores so that
            // only the filters apply.
            queryUrl.append("&q=").append(URLEncoder.encode(StringUtil.nullToEmpty(keyword), "UTF-8"));
            // All filters share this single fq value, joined by ";". City, store types and
            // business district are URL-encoded; the other values are appended as given, and an
            // empty city makes the value begin with ";".
            queryUrl.append("&fq=");
            if (StringUtil.isNotEmpty(city)) {
                queryUrl.append("city:" + URLEncoder.encode(city, "UTF-8"));
            }
            if (StringUtil.isNotEmpty(storeType1)) {
                // Tags a, b and c mark these filters so that the facet.field exclusions below can
                // ignore them.
                queryUrl.append(";%7B!tag=a%7Dstore_type1").append(":").append(URLEncoder.encode(storeType1, "UTF-8"));
            }
            if (StringUtil.isNotEmpty(storeType2)) {
                queryUrl.append(";%7B!tag=b%7Dstore_type2").append(":").append(URLEncoder.encode(storeType2, "UTF-8"));
            }
            if (StringUtil.isNotEmpty(bussdist)) {
                queryUrl.append(";%7B!tag=c%7Dbussdist").append(":").append(URLEncoder.encode(bussdist, "UTF-8"));
            }
            if (StringUtil.isNotEmpty(coords)) {
                // coords and distance go into the geofilt unencoded, so they must already be
                // URL-safe, e.g. "39.9,116.4" and "5".
                queryUrl.append(";%7B!geofilt%20sfield=coords%20pt=" + coords + "%20d=" + distance + "%7D");
            }
            // Each flag only adds a true filter; false means no filter on that field, not a filter
            // for false.
            if (isAccurately) {
                queryUrl.append(";isAccurately:true");
            }
            if (isRejected) {
                queryUrl.append(";isRejected:true");
            }
            if (isCompensate) {
                queryUrl.append(";isCompensate:true");
            }
            if (isQualitygoods) {
                queryUrl.append(";isQualitygoods:true");
            }
            if (hasPresent) {
                queryUrl.append(";hasPresent:true");
            }
            if (isDecrease) {
                queryUrl.append(";isDecrease:true");
            }
            if (hasGroupBuy) {
                queryUrl.append(";hasGroupBuy:true");
            }
            if (hasCoupon) {
                queryUrl.append(";hasCoupon:true");
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected. If it is reached, the
            // remaining filters are skipped and the request still goes out.
            ;
        }
        // Each facet excludes its own tag and the narrower ones. store_type1 counts ignore filters
        // a, b and c, store_type2 ignores b and c, and bussdist ignores c, so selecting a value
        // keeps its siblings' counts visible.
        queryUrl.append("&facet.field=%7B!ex=a,b,c%7Dstore_type1;%7B!ex=b,c%7Dstore_type2;%7B!ex=c%7Dbussdist");//分类统计
        queryUrl.append("&fl=id,store_id,name,city,district,bussdist,address,store_contact,coords,store_image,store_scope,store_type1,store_type2,longitude,latitude");//字段筛选
        // The argument is sent unchanged as the result offset, so with rows fixed at 10,
        // consecutive pages need start values of 0, 10 and 20.
        queryUrl.append("&start=" + page);
        queryUrl.append("&rows=10");
        // Without apifilter, the score adds goodCommentsRate times 1.0, favCount times 0.5 and
        // credit times 0.5; e.g. 0.9, 20 and 4 add up to 12.9. A non-empty apifilter is appended
        // raw in its place, so it must be a complete name=value parameter.
        if (!StringUtil.isNotEmpty(apifilter)) {
            queryUrl.append("&bf=sum(product(store_goodCommentsRate,1.0),product(store_favCount,0.5),product(store_credit,0.5))");
        } else {
            queryUrl.append("&" + apifilter);
        }

        StringUtil.isNotEmpty(coords);

        AppLog.debug("query.url=" + queryUrl);
        String response = HttpUtil.get(queryUrl.toString());
        AppLog.debug("response=" + response);

        if (!StringUtil.isNotEmpty(response)) {
            return null;
        }
        return parseResponse(response);
    }

    /**
     * 药店ID查找。
     */
    public Store findStoreById(String id) {

        StringBuffer queryUrl = new StringBuffer(baseUrl);
        queryUrl.append("&wt=json&echoParams=none&indent=off&defType=dismax&q.alt=*:*&dismax.method=ikpy&qf=name%5E100%20text%5E10%20text_pinyin%5E6%20text_field%5E4&pf=text%5E5%20text_pinyin%5E3%20text_field%5E2&mm=50!&facet=true&facet.mincount=1&facet.method=enum&facet.limit=20");
        // The id is appended unencoded after an empty q, so the filter alone selects the store.
        queryUrl.append("&q=&fq=id:" + id);

        Log.i(TAG, "query.url=" + queryUrl);
        String response = HttpUtil.get(queryUrl.toString());
        Log.i(TAG, "response=" + response);

        Store store = null;
        if (StringUtil.isNotEmpty(response)) {
            QueryResult queryResult = parseResponse(response);
            // The cast holds because parseResponse puts only a Store[] into docs; only the first
            // match is returned.
            if (queryResult != null && queryResult.docs != null && ((Store[]) queryResult.docs).length != 0) {
                store = ((Store[]) queryResult.docs)[0];
            }
        }
        return store;
    }

    /**
     * 药店解析。
     *
     * @param data 数据。
     */
    public static QueryResult parseResponse(String data) {

        final String COUNT_NUMFOUND = "numFound";
        final String COUNT_START = "start";
        final String COUNT_DOCS = "docs";
        final String FACET_COUNTS_KEY = "facet_counts";
        final String FACET_FIELDS_KEY = "facet_fields";

        Gson mapper = new Gson();
        QueryResult queryResult = null;
        try {
            // Invalid JSON leaves queryResult null. A failure after the object is created returns
            // a partly filled result, e.g. docs stays null if "response" or its docs are missing.
            JSONObject jsonObject = new JSONObject(data);
            queryResult = new QueryResult();
            JSONObject jsonAllDocs = jsonObject.getJSONObject("response");
            JSONArray jsonByDocs = jsonAllDocs.getJSONArray(COUNT_DOCS);
            queryResult.numFound = jsonAllDocs.getInt(COUNT_NUMFOUND);
            queryResult.start = jsonAllDocs.getInt(COUNT_START);
            // Gson maps each doc to a Store through its SerializedName annotations.
            queryResult.docs = (Store[]) mapper.fromJson(jsonByDocs.toString(), Store[].class);
            // Without facet_counts, the map stays empty rather than null.
            JSONObject facetCounts = jsonObject.optJSONObject(FACET_COUNTS_KEY);
            if (facetCounts != null) {
                JSONObject facetFields = facetCounts.getJSONObject(FACET_FIELDS_KEY);
                Iterator it = facetFields.keys();
                while (it.hasNext()) {
                    String typeName = (String) it.next();
                    LinkedHashMap countsMap = new LinkedHashMap();
                    JSONArray facetField = facetFields.getJSONArray(typeName);
                    // 数组中名称与数量交替出现
                    int len = facetField.length() / 2;
                    for (int i = 0; i < len; i++) {
                        countsMap.put(facetField.getString(i * 2), facetField.getInt(i * 2 + 1));
                    }
                    queryResult.facetCounts.put(typeName, countsMap);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "解析返回的店铺数据出错", e);
        }

        return queryResult;
    }

}
