/*
 * Runs a first-aid search for one query string off the UI thread and puts the results in as the
 * children of the group at FirstAid.pageIndex. The response must be a JSON object with a jijiu
 * object inside. Each key and its string value become an entry "key--value", later shown as
 * "key（value）" with an empty count. A blank response or a JSON error yields null, and the adapter
 * is then refreshed without changing its data.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class SearchTask extends AsyncTask {

  final FirstAid firstAid;

  SearchTask(FirstAid firstAid) {
    super();
    this.firstAid = firstAid;
  }

  protected synchronized ArrayList fetchSearchResults(String... params) {
    String q = params[0];
    String url = this.firstAid.activity.getString(R.string.first_aid_service_search);
    try {
      // The pattern from R.string.first_aid_service_search gets the UTF-8 encoded query as its
      // first argument, and the raw query is then appended as well.
      url = MessageFormat.format(url, URLEncoder.encode(q, "UTF-8"));
      url += q;
    } catch (UnsupportedEncodingException e) {
    }
    String response = HttpUtil.get(url.toString());
    AppLog.debug("FirstAid-response=" + response);
    if(!StringUtil.isNotEmpty(response, true)) {
      return null;
    } else {
      ArrayList list = new ArrayList<String>();
      try {
    	JSONObject obj = new JSONObject(response);
        JSONObject jijiu = obj.getJSONObject("jijiu");
        Iterator<String> keys = jijiu.keys();
        while(keys.hasNext()) {
          String key = keys.next();
          String value = jijiu.getString(key);
          list.add(key + "--" + value);
        }
        return list;
      } catch (JSONException e) {
        return null;
      }
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected synchronized Object doInBackground(Object... params) {
    return fetchSearchResults((String[])params);
  }

  @Override
  protected void onPostExecute(Object result) {
    showSearchResults((ArrayList) result);
  }

  protected void showSearchResults(ArrayList result) {
    if(result != null) {
      ArrayList childList = new ArrayList();
      for(int i = 0; i < result.size(); i++) {
        HashMap map = new HashMap(2);
        String[] r = ((String)result.get(i)).split("--", -1);
        map.put("name", r[0] + "（" + r[1] + "）");
        map.put("count", "");
        childList.add(map);
      }
      // Replaces that group's placeholder child list; pageIndex must be a valid group index in
      // listData.
      this.firstAid.listData.set(this.firstAid.pageIndex, childList);
      this.firstAid.expandableAdapter.notifyDataSetChanged();
    } else {
      this.firstAid.expandableAdapter.notifyDataSetChanged();
    }
  }
}
