/*
 * Fetches one page of the user's orders for a ViewOrderList and appends them to list.orders.
 * onPreExecute cancels the task if the footer is already loading; otherwise it shows the loading
 * state. queryOrders builds the request from the user id, list.status and the current order count.
 * It parses the JSON array into maps, queues image requests for items whose picture is not cached,
 * and sets list.loading3 to say whether another page may exist. showOrders then resets the footer,
 * hides the loading layout, and either refreshes the adapter or shows a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.JsonMapUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryTask2 extends AsyncTask {

    final ViewOrderList list;
    /**
     * showHeader is passed to setShowContent, and showFooter decides whether the loading layout is
     * shown; both are fixed once the constructor returns.
     */
    private boolean showHeader;
    private boolean showFooter;

    OrderQueryTask2(ViewOrderList orderList, boolean header, boolean footer)
    {
        super();
        showHeader = true;
        showFooter = true;
        list = orderList;
        showHeader = header;
        showFooter = footer;
    }

    /**
     * Passes true to setShowContent() and does not show the loading layout.
     */
    OrderQueryTask2(ViewOrderList orderList)
    {
        this(orderList, true, false);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return queryOrders((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showOrders(((Boolean)result));
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // A load already in progress keeps this one from starting. A cancelled AsyncTask does not
        // reach onPostExecute, so showOrders is skipped.
        if (list.footerView.isLoading()) {
            cancel(true);
        } else {
            list.loadingLayout5.setShowContent(showHeader);
            if (showFooter) {
            	list.loadingLayout5.show();
            }
            list.footerView.setLoading(list.getString(R.string.savor_loading));
        }
    
    }

    protected Boolean queryOrders(Void[] params)
    {
        boolean no=false;
        // The current order count and a page size of "10" go into the URL. The count is passed
        // as a string so MessageFormat does not group its digits.
        String format = MessageFormat.format(list.getString(
                R.string.getOrderList), new Object[] {LoginPrefs.getString2(list,"login_userid", ""), list.status, String.valueOf(list.orders.size()), "10"});
        String httpget = HttpUtil.get(format);
        AppLog.trace((new StringBuilder("OrderQueryTask.url=")).append(format).append(" resp=").append(httpget).toString());
        // loading3 starts false, so a failed request or an unparsable body leaves no further page
        // marked as available.
        list.loading3 = no;
        Boolean success =no;
        String orderSn;
        HashMap orderMap ;
        JSONObject jsonOrder ;
        // A null body or the text -1 counts as failure and skips parsing.
        if (httpget != null && !"-1".equals(httpget.trim()))
        {
        	JSONArray jsonOrders;
            try
            {
                // Text before the first [ is dropped. When there is no [, indexOf gives -1 and
                // Math.max keeps the whole string.
                jsonOrders= new JSONArray(httpget.substring(Math.max(0, httpget.indexOf("["))));
                // a full page of 10 orders means more may follow
                if (jsonOrders.length() > 0 && (jsonOrders.length() % 10) == 0)
                {
                    // For example, 10 or 20 orders set this true, while 7 or 0 orders set it
                    // false.
                    list.loading3 = true;
                }
                else
                {
                    list.loading3 = no;
                }

                int i = 0;
                while (i < jsonOrders.length())
                {
                    jsonOrder = jsonOrders.getJSONObject(i);
                    orderMap = new HashMap();
                    // Each order becomes a map with renamed keys; optString gives an empty string
                    // for any missing field.
                    orderSn = jsonOrder.optString("ordersn");
                    orderMap.put("ordersn", orderSn);
                    orderMap.put("ordertime", jsonOrder.optString("add_time"));
                    orderMap.put("paytime", jsonOrder.optString("pay_time"));
                    orderMap.put("shiptime", jsonOrder.optString("ship_time"));
                    orderMap.put("finishtime", jsonOrder.optString("finish_time"));
                    orderMap.put("storename", jsonOrder.optString("storename"));
                    orderMap.put("payprice", jsonOrder.optString("order_amount"));
                    orderMap.put("shipname", jsonOrder.optString("shipname"));
                    orderMap.put("shipaddr", jsonOrder.optString("shipaddr"));
                    orderMap.put("orderid", jsonOrder.optString("orderid"));
                    orderMap.put("storeid", jsonOrder.optString("storeid"));
                    ArrayList items = new ArrayList();
                    JSONArray itemsarrays = jsonOrder.optJSONArray("items");
                    BitmapCache iconCacher = AppManager.getInstance().getTertiaryCache();
                    int j = 0;
                    while(j<itemsarrays.length())
                    {
                        HashMap item = new HashMap();
                        JsonMapUtil.fillMap(itemsarrays.getJSONObject(j), item);
                        items.add(item);
                        String imageUrl = (String)item.get("goods_image");
                        String recId = (String)item.get("rec_id");
                        // The request key joins the order number and rec_id, so order 123 with
                        // rec_id 7 gives 123-7. The cache itself is checked by the decimal hash of
                        // the image URL.
                        String imageKey = (new StringBuilder(String.valueOf(orderSn))).append("-").append(recId).toString();
                        if (StringUtil.isNotEmpty(imageUrl, true))
                        {
                            int urlHash = imageUrl.hashCode();
                            // An image is requested when its hash key is absent or its
                            // SoftReference has been cleared by the garbage collector. A cached
                            // bitmap that is still live needs no request.
                            if (iconCacher.containsKey((new StringBuilder()).append(urlHash).toString()))
                            {
                                if (((SoftReference)iconCacher.get((new StringBuilder()).append(urlHash).toString())).get() == null)
                                {
                                    list.requestImage("image", imageUrl, imageKey);
                                }
                            }
                            else
                            {
                                list.requestImage("image", imageUrl, imageKey);
                            }
                        }
                        j++;
                    }
                    orderMap.put("items", items);
                    // Orders are added on the worker thread; the adapter is only told about them
                    // in showOrders, on the UI thread.
                    list.orders.add(orderMap);
                    i++;
                }
                success=true;
            }
            catch (JSONException e)
            {
                AppLog.errorCause("解析订单数据出错", e);
                success=no;
            }
        }

        return success;
    }

    protected void showOrders(Boolean success)
    {
        super.onPostExecute(success);
        // The footer is reset first so that a later load is not cancelled by onPreExecute.
        list.footerView.setNormal(list.getString(R.string.savor_pull_up_loading_more));
        if (list.loadingLayout5.isShowing()) {
            list.loadingLayout5.hide();
        }
        if (success.booleanValue()) {
            list.adapter.notifyDataSetChanged();
        } else {
            list.locationHelper.showToast("无法查询或没有相关的订单数据", 300);
        }
    }
}
