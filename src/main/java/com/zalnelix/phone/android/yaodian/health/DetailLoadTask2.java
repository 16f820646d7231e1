/*
 * Loads the detail map for the id in detail.intentData on a background thread. When a non-empty
 * map comes back, it is stored in detail.detailData, the progress layout is hidden and the tabs
 * and click handlers are built. A null or empty result returns early and leaves the screen
 * unchanged, with the progress layout still showing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class DetailLoadTask2 extends AsyncTask<Void, Void, HashMap>
{

    @Override
    protected HashMap doInBackground (Void... aobj)
    {
        return loadDetail(aobj);
    }

    @Override
    protected void onPostExecute (HashMap obj)
    {
        showDetail(obj);
    }

    DetailLoadTask2(HealthDetail detail)
    {
    	super();
        this.detail = detail;
    }

    protected void showDetail(HashMap hashmap)
    {
        super.onPostExecute(hashmap);
        if (hashmap == null || hashmap.size() == 0)
        {
            return;
        } else
        {
            detail.detailData = hashmap;
            detail.progressLayout.setVisibility(View.GONE);
            detail.setupTabs();
            detail.setupClicks();
            AppLog.debug((new StringBuilder(String.valueOf(detail.detailData.isEmpty()))).toString());
            return;
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected HashMap loadDetail(Void avoid[])
    {
        String s = (String)detail.intentData.get("id");
        // A missing or empty id skips the request and yields null, which showDetail ignores.
        if (s == null || s.equals(""))
        {
            return null;
        } else
        {
            // The current size of detail.items is passed along with the id as the second argument.
            return detail.dataManager.getDetail(s.toString(), detail.items.size());
        }
    }
    
    protected final HealthDetail detail;
}
