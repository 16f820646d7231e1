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
 * Every method reads its URL template from context resources, so context must be set before any
 * call.
 */
public class DataHelper {

    /**
     * No separator follows the tag, so each log line runs straight into the URL or response.
     */
    private static final String LOG_TAG= "YaodianRequest-";
    private Context context = null;

    private static DataHelper instance = null;

    /**
     * Returns one map per department with the keys name, hospital, city, id and tel. The hospital,
     * city and tel values already carry their display labels.
     */
    public ArrayList searchDepartments(String type,String p,String c,String d,int start,ArrayList province,ArrayList city){      
        ArrayList result = null;  
        // MessageFormat treats apostrophes and braces in the template specially, so a literal
        // apostrophe there has to be doubled.
        String verify_url = context.getString(R.string.get_search_suggestion);  
        try {  
            // The template's placeholders {0} to {3} take p, c, d and type in that order. Each
            // value is URL-encoded as UTF-8, which every Java runtime supports, so the catch is
            // not reached in practice.
            verify_url = MessageFormat.format(verify_url, URLEncoder.encode(p,"UTF-8"), URLEncoder.encode(c,"UTF-8"), URLEncoder.encode(d,"UTF-8"), URLEncoder.encode(type,"UTF-8"));  
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }  
        // Paging is appended outside the template, so the template must already carry a query
        // string for "&start=" to be valid.
        String url = verify_url + "&start="+start;      
        AppLog.trace(LOG_TAG +url);                       
        String json_str= HttpUtil.request(url.toString());                      
        // A literal "noresult" reply and no reply both give null. Callers get a list only when ks
        // is present.
        if(json_str == null || json_str.trim().equals("noresult")){  
            return result;  
        }else{  
            result = new ArrayList();  
            JSONArray ks = null;  
            JSONArray dq = null;                  
            try {  
                // A reply that is not a JSON object leaves ks and dq null, so the method returns
                // null without touching the caller's lists.
                JSONObject  JSON = new JSONObject(json_str);  
                // The server sends "ks":"noresult" in place of an array when no department
                // matches. getJSONArray would throw on that string and skip reading dq, so this
                // text test must run first. It only matches when ks is the first key, written with
                // no spaces.
                if(json_str.startsWith("{\"ks\":\"noresult\",")){  
                    ks = null;  
                }else{  
                    ks = JSON.getJSONArray("ks");  
                }                 
                // The same rule applies to dq, which must be the last key, with no spaces, for the
                // suffix test to match.
                if(json_str.endsWith(",\"dq\":\"noresult\"}")){  
                    dq = null;  
                }else{  
                    dq = JSON.getJSONArray("dq");  
                }                  
            } catch (JSONException e) {  
                e.printStackTrace();  
            }   
            if(dq!=null){             
                // Province names are appended only on a nationwide province query, and only while
                // the caller's list holds at most one entry, so later pages of the same search do
                // not add the names again.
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
            // Without departments the method returns null, even though the province or city list
            // may already have been extended above.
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
                    // The location shown joins the region and sub-region with no separator.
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
     * Returns one map per hospital entry. lat, lng and r fill {0} to {2}, and the encoded hospital
     * name fills {3}.
     */
    public ArrayList getNearbyHospitals(final double lat, final double lng, double r, final String hospital, int start) {
        ArrayList result = null;  
        String clinic_url = context.getString(R.string.get_nearby_hospitals); 
        try {  
            clinic_url = MessageFormat.format(clinic_url, lat, lng, r,URLEncoder.encode(hospital,"UTF-8"));  
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }  
        String url = clinic_url + "&start="+start;      
        AppLog.trace(LOG_TAG+url);         
        String json_str= HttpUtil.request(url.toString());       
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
                    // The distance string from the server is shown as-is between the label and the
                    // kilometre unit.
                    data.put("show_distance","距离："+obj.optString("bbdtek_distance","")+" 千米");                   
                    // show_yiyuan repeats keshi wrapped in full-width parentheses for display.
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
     * Returns the reply text unparsed, or null when it is blank.
     */
    public String getRawResponse(String type){  
        String raw_url = context.getString(R.string.get_URL_raw_response);  
        try {  
            raw_url = MessageFormat.format(raw_url, URLEncoder.encode(type,"UTF-8"));  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
        } 
        AppLog.trace(LOG_TAG+raw_url);         
        String response = HttpUtil.request(raw_url.toString()); 
        AppLog.trace(LOG_TAG+"response="+response);          
        // A blank reply maps to null, so callers need only one check.
        if(response == null || response.trim().equals("")){  
            return null;  
        }else{                          
            return response;  
        }      
    }  
   
    /**
     * Returns 1 only when the server answers exactly 1. A blank reply or any other number gives 0.
     */
    public int checkResult(String type,String id){  
        int result = 1;  
        String check_result_url = context.getString(R.string.get_URL_CheckResult);  
        // type and id are inserted as they are, without URL encoding, so they have to be URL-safe
        // already.
        check_result_url = MessageFormat.format(check_result_url, type,id);                       
        AppLog.trace(LOG_TAG+check_result_url);         
        String json_str= HttpUtil.request(check_result_url.toString());       
        AppLog.trace(LOG_TAG+"response="+json_str);          
        if(json_str == null || json_str.trim().equals("")){  
            result = 0;  
        }else{  
            // The reply must be a bare integer, allowing surrounding whitespace. Any other text
            // throws NumberFormatException out of this method.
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
     * Never returns a negative count: zero, negative or blank replies all map to 0. Non-numeric
     * text throws, as in checkResult.
     */
    public Integer getCount(String counttype,String userid,String type){  
         String count_url = context.getString(R.string.get_URL_ReportCount);  
         count_url = MessageFormat.format(count_url, counttype,userid,type);     
         AppLog.trace(LOG_TAG+count_url);        
         String json_str= HttpUtil.request(count_url.toString());      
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
     * Returns null only when there is no reply. Fields missing from the reply become empty
     * strings.
     */
    public HashMap getOrderDetail(String key,String urlhash){  
         HashMap return_obj = null;  
         String order_detail_url = context.getString(R.string.get_order_detail);  
         order_detail_url = MessageFormat.format(order_detail_url, key,urlhash);    
         AppLog.trace(LOG_TAG+order_detail_url);        
         String json_str= HttpUtil.request(order_detail_url.toString());      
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
             // optString returns the JSON text of a nested value, so order_goods, buyer and store
             // come back as raw JSON strings for the caller to parse.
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
    public String getRuleList(String key,String urlhash){ 
        String return_obj = null; 
        String rule_list_url = context.getString(R.string.return_rule_list);  
        // Without a configured URL no request is made and null is returned.
        if (StringUtil.isNotEmpty(rule_list_url)){
            rule_list_url = MessageFormat.format(rule_list_url, key,urlhash);
            String json_str = HttpUtil.request(rule_list_url.toString());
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
                // null means no URL, no reply or bad JSON. An empty string means the reply had no
                // rule_list.
                return_obj = JSON.optString("rule_list", "");            
            }
            return return_obj;           
        }else{
               return null;
        }                 
    }  

    /**
     * Returns null for no reply, "noresult" or an unparsable body. An empty array gives an empty
     * list.
     */
    public ArrayList getExamItems (String type,String pid,int start){  
            ArrayList data_obj = null; 
            String item_type = type.trim();                                
            String search_url = context.getString(R.string.search_exam_items);     
            // pid is appended without encoding, so it has to be URL-safe already.
            search_url = search_url + pid;                              
            // Only "zc" lists are paged, ten rows at a time. The other types fetch the whole list
            // in one request.
            if(item_type.equals("zc")){
                search_url = search_url + "&start="+start +"&rows=10";
            }                               
            AppLog.trace(search_url);           
            String json_str= HttpUtil.request(search_url.toString());       
            if(StringUtil.isValid(json_str,true)){  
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
                        HashMap item = new HashMap();                                                  
                        // Each type keeps its own field set and copies its title into "name" and
                        // its code into "type", so any item can be shown by those two keys. A type
                        // other than tj, yy, hy or zc still adds an empty map per element.
                        if(item_type.equals("tj")){                            
                            item.put("zz_pe_label",obj.optString("zz_pe_label",""));
                            item.put("id",obj.optString("id",""));                             
                            item.put("zz_pe_list_name",obj.optString("zz_pe_list_name",""));
                            item.put("zz_pe_list_details",obj.optString("zz_pe_list_details",""));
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
                            // The display name is the value name followed by "-brfname" and
                            // "-sub_items" for whichever are non-empty. For example, name "A",
                            // brfname "B" and no sub items give "A-B".
                            String temp_name = "";
                            // optString without a default yields "" for a missing key, so absent
                            // fields are skipped here.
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
          * getExamItems.
          */
         public ArrayList getStringList (){  
             ArrayList data_obj = null;                                                                          
             String search_url = context.getString(R.string.string_list);     
             AppLog.trace(search_url);           
             String json_str= HttpUtil.request(search_url.toString());       
             if(StringUtil.isValid(json_str,true)){  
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
     * The key is URL-encoded and appended to the end of the template, which must end with the
     * parameter it fills.
     */
    public ArrayList searchSuggestions (String key){  
        ArrayList data_obj = null;     
        String verify_url = context.getString(R.string.verify_string);
        try {  
        	verify_url = verify_url + URLEncoder.encode(key,"UTF-8");   
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }                                                                            
        AppLog.trace(verify_url);           
        String json_str= HttpUtil.request(verify_url.toString());       
        if(StringUtil.isValid(json_str,true)){  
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
                                                                                             
                           // An empty array gives null here rather than an empty list, so null
                           // covers both no reply and no suggestions.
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
   
    public ArrayList getMessages(String mid) {    
        ArrayList data_obj = null;    
        // mid is appended without encoding, so it has to be URL-safe already.
        String get_message_url = context.getString(R.string.get_message)+mid;                    
        AppLog.trace(get_message_url);        
        String json_str = HttpUtil.request(get_message_url);        
        if(StringUtil.isValid(json_str, true)){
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
                    // A content of "0" stands for no messages and is replaced by the no-result-yet
                    // text.
                    if(obj.optString("content", "").equals("0"))
                    	m.put("content", "暂无结果");
                    else
                    	m.put("content", obj.optString("content", ""));
                    m.put("time",obj.optString("time", "")); 
                    // Every entry carries the requested mid under "name".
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
   
    public HashMap syncData(String uid, String uname, String flag, String data){
		// -101 is the default failure code. It stays when the reply cannot be parsed as JSON.
		HashMap result = new HashMap();
		result.put("code", "-101");
        result.put("result", "同步到服务器失败");
        // Checks run in the order uid, uname, flag, data, and the first empty one decides the
        // code: -104 for either user field, -102 for flag, -103 for data. No request is sent
        // unless all four are present.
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
			String json = HttpUtil.post(url, paramsMap);
	        
	        // A blank reply returns null rather than the result map, so callers must handle both
	        // null and a failure code.
	        if (!StringUtil.isValid(json, true)) {
	            AppLog.trace(LOG_TAG + "no data");
	            return null;
	        } else {
	            HashMap reMap = new HashMap();
	            JSONObject rejson = null;
	            try {
	                rejson = new JSONObject(json);
	            } catch (JSONException e) {
	                e.printStackTrace();
	                return result;
	            }
	            // Server values replace the defaults. A reply without code keeps -101, and one
	            // without result gets the unknown-result text.
	            result.put("code", rejson.optString("code", "-101"));
	            result.put("result", rejson.optString("result", "未知结果"));
	            
	            return result;
	        }
		}
		return result;
	}
   
}
