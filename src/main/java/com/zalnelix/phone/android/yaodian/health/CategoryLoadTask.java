/*
 * Loads one category list on a background thread and shows it in the matching list of the Health
 * screen. The type string passed to execute ("ing", "per" or "cla") picks the list read from
 * health.cacheManager. It is kept in the type field so that showCategory, running on the UI
 * thread, knows which of the three item lists, adapters and list views to fill. onPreExecute shows
 * contentLayout and hides searchLayout; showCategory hides contentLayout again and shows
 * searchLayout only when nothing came back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class CategoryLoadTask extends AsyncTask<String, Void, ArrayList>
{

    /**
     * Set by loadCategory on the worker thread and read by showCategory afterwards; AsyncTask runs
     * doInBackground before onPostExecute, so the value is in place.
     */
    String type;
    int pageNo;

    @Override
    protected ArrayList doInBackground (String... aobj)
    {
        return loadCategory(aobj);
    }

    @Override
    protected void onPostExecute (ArrayList obj)
    {
        showCategory(obj);
    }

    CategoryLoadTask(Health health)
    {
    	super();
        this.health = health;
    }

    /**
     * Returns null for no arguments, an empty first argument or any type other than the three
     * known ones; showCategory treats null like an empty list.
     */
    protected ArrayList loadCategory(String as[])
    {
        if (as.length != 0 && !"".equals(as[0]))
        {
            type = as[0];
            if ("ing".equals(type))
            {
                return health.cacheManager.getCategoryList("ing");
            }
            if ("per".equals(type))
            {
                return health.cacheManager.getCategoryList("per");
            }
            if ("cla".equals(type))
            {
                return health.cacheManager.getCategoryList("cla");
            }
        }
        return null;
    }

    protected void showCategory(ArrayList arraylist)
    {
        super.onPostExecute(arraylist);
        health.contentLayout.setVisibility(View.GONE);
        if (arraylist == null || arraylist.size() == 0)
        {
            health.searchLayout.setVisibility(View.VISIBLE);
            return;
        }
        health.searchLayout.setVisibility(View.GONE);
        // Rows are appended to the existing list rather than replacing it; TabChangeListener3
        // starts this task only while that list is null or empty.
        if ("ing".equals(type))
        {
            health.ingredientItems.addAll(arraylist);
            health.ingredientAdapter.notifyDataSetChanged();
            health.ingredientList.setVisibility(View.VISIBLE);
        } else
        if ("per".equals(type))
        {
            health.performanceItems.addAll(arraylist);
            health.performanceAdapter.notifyDataSetChanged();
            health.performanceList.setVisibility(View.VISIBLE);
        } else
        if ("cla".equals(type))
        {
            health.classifiedItems.addAll(arraylist);
            health.classifiedAdapter.notifyDataSetChanged();
            health.classifiedList.setVisibility(View.VISIBLE);
            return;
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        if (health.contentLayout.getVisibility() == View.GONE)
        {
            health.contentLayout.setVisibility(View.VISIBLE);
        }
        if (health.searchLayout.getVisibility() == View.VISIBLE)
        {
            health.searchLayout.setVisibility(View.GONE);
        }
    }

    private final Health health;
}
