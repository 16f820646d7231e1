/*
 * Loads one kind of checkout data for BuymedBuyNow in the background and hands it to the activity.
 * The single string argument picks the loader: "address", "time", "invoice", or any other value
 * for shipping methods. onPostExecute copies a non-empty result into the matching activity list
 * and calls that list's fill or parse method. One loadingDialog is created on first use and reused
 * by later tasks.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadDataTask extends AsyncTask<String, Void, ArrayList> { 
	/**
	 * Set from the execute argument in doInBackground and read again in onPostExecute to route the
	 * result.
	 */
	String requestType = "";
	final BuymedBuyNow activity;

	LoadDataTask(BuymedBuyNow activity) {
		this.activity = activity;
	}

    @Override
    protected ArrayList doInBackground(String... types) {
    	// One type string is expected; only the first argument is read.
    	requestType = types[0];
    	String userId = LoginPrefs.getString2(activity, "login_userid", "");
    	
    	return requestType.equals("address")? activity.loadAddresses(userId): 
    		"time".equals(requestType) ? activity.loadTimeOptions() :
    			"invoice".equals(requestType) ? activity.loadOrderDetail() :
    				activity.loadShippingMethods();
    }
  
    @Override
    protected void onPreExecute()
    {
      if (this.activity.loadingDialog == null)
        this.activity.loadingDialog = ProgressDialog.show(this.activity, null, "读取数据...");
      // Set on every run, so the back key can close the dialog while the task keeps running.
      this.activity.loadingDialog.setCancelable(true);
      if (!this.activity.loadingDialog.isShowing())
        this.activity.loadingDialog.show();
      super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ArrayList list)
    {
      super.onPostExecute(list);

      // A null or empty result leaves the lists untouched; the loading dialog goes either way.
      if ((list != null) && (list.size() != 0)) {
        // Note the pairing: "time" results go to contentList and "invoice" results to timeList,
        // which InvoiceToggleListener checks to avoid reloading.
        if (requestType.equals("address")) {
        	activity.addressList.clear();
        	activity.addressList.addAll(list);
        	activity.fillAddressGroup();
        } else if (requestType.equals("time")) {
        	activity.contentList.clear();
        	activity.contentList.addAll(list);
        	activity.fillTimeGroup(activity.contentList);
        } else if (requestType.equals("invoice")) {
        	activity.timeList.clear();
        	activity.timeList.addAll(list);
        	activity.parseHeaderAndContent(activity.timeList);
        } else {
        	activity.shippingList.clear();
        	activity.shippingList.addAll(list);
        	activity.fillShippingGroup(activity.shippingList);
        }
      }

      // loadingDialog is dismissed but kept, so the next task reuses it.
      if (activity.loadingDialog.isShowing())
        activity.loadingDialog.dismiss();
    }
}
