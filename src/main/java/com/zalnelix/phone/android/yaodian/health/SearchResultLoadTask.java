/*
 * Fetches one page of results for Health.selectedItem through listCacheManager and appends it to
 * resultItems. The offset passed is the current size of resultItems: with 20 items held, the next
 * call asks from 20 onward, and a cleared list starts at 0. onPreExecute shows resultContainer for
 * a first page and the loading indicator for later pages. showResults restores the load-more
 * state, hides resultContainer and either adds the rows or, when nothing has been found at all,
 * shows searchLayout.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

class SearchResultLoadTask extends AsyncTask<Void, Void, ArrayList>
{

    @Override
    protected ArrayList doInBackground (Void... aobj)
    {
        return loadResults(aobj);
    }

    @Override
    protected void onPostExecute (ArrayList obj)
    {
    	showResults(obj);
    }

    SearchResultLoadTask(Health health)
    {
    	super();
        this.health = health;
    }
    protected ArrayList loadResults(Void avoid[])
    {
        // selectedItem must hold a "type" entry; equals is called on it directly.
        if (((String)health.selectedItem.get("type")).equals("search"))
        {
            return health.listCacheManager.fetchItems((String)health.selectedItem.get("name"), "search", health.resultItems.size());
        } else
        {
            return health.listCacheManager.fetchItems((String)health.selectedItem.get("name"), (String)health.selectedItem.get("type"), health.resultItems.size());
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        if (health.resultItems.size() == 0)
        {
            health.resultContainer.setVisibility(View.VISIBLE);
            return;
        } else
        {
            health.showLoading();
            return;
        }
    }

    protected void showResults(ArrayList arraylist)
    {
        health.showLoadMore();
        health.setViewVisibility(health.resultContainer, View.GONE);
        if (arraylist != null && arraylist.size() != 0)
        {
            health.searchLayout.setVisibility(View.GONE);
            health.setViewVisibility(health.resultList, View.VISIBLE);
            if (arraylist != null && arraylist.size() != 0)
            {
                health.resultItems.addAll(arraylist);
                health.resultAdapter.notifyDataSetChanged();
                AppLog.debug((new StringBuilder(String.valueOf(health.resultItems.size()))).append(":").toString());
                health.firstLoad = true;
                health.footerLayout.setVisibility(View.VISIBLE);
            } else
            {
                health.firstLoad = false;
            }
        } else
        if (health.resultItems.size() == 0)
        {
            health.searchLayout.setVisibility(View.VISIBLE);
        }
    }
    
    protected final Health health;
}
