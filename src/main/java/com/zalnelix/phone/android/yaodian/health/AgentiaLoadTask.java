/*
 * Loads one category of entries for the Agentia screen on a background thread and routes them into
 * one of four result lists. The keyword passed to execute is stored on agentia.keyword during the
 * fetch. showList later compares it with typeKeys[0] to typeKeys[3] to pick which list and adapter
 * receive the rows. The loading layout is shown before the fetch and hidden after it.
 * listContainer is shown only when nothing came back and the matching list is still empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class AgentiaLoadTask extends AsyncTask {

    final Agentia agentia;

    AgentiaLoadTask(Agentia owner)
    {
        super();
        agentia = owner;
    }

    @Override
    protected synchronized Object doInBackground(Object[] params)
    {
        return fetchList((String[])params);
    }

    /**
     * Runs on the worker thread and reads only params[0]. keyword is written here, before the
     * fetch, so showList on the UI thread sees the key this task was started with.
     */
    protected synchronized ArrayList fetchList(String[] params)
    {
        agentia.keyword = params[0];
        return agentia.dataManager.getListByType(params[0]);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showList((ArrayList)result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (agentia.loadingLayout.getVisibility() == View.GONE)
        {
            agentia.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void showList(ArrayList items)
    {
        agentia.loadingLayout.setVisibility(View.GONE);
        // A null result and an empty list take the same path.
        if (items != null && items.size() != 0)
        {
            // Any arriving rows hide listContainer. Rows whose keyword matches none of the four
            // keys are dropped, because no branch adds them.
            agentia.listContainer.setVisibility(View.GONE);
            if (!agentia.keyword.equals(agentia.typeKeys[0]))
            {
                if (!agentia.keyword.equals(agentia.typeKeys[1]))
                {
                    if (!agentia.keyword.equals(agentia.typeKeys[2]))
                    {
                        if (agentia.keyword.equals(agentia.typeKeys[3]))
                        {
                            // Rows are appended, not replaced, so repeated loads for the same key
                            // accumulate: two loads of 10 rows leave 20 in spellResults.
                            agentia.spellResults.addAll(items);
                            agentia.spellAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        agentia.locationResults.addAll(items);
                        agentia.locationAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    agentia.cureResults.addAll(items);
                    agentia.cureAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                agentia.typeResults.addAll(items);
                agentia.typeAdapter.notifyDataSetChanged();
                Log.i("Agentia", new StringBuilder(String.valueOf(agentia.typeResults.size())).toString());
                Log.i("Agentia", agentia.typeResults.toString());
            }
        }
        else
        {
            // With nothing loaded, listContainer becomes visible only if the matching list is also
            // empty. If earlier rows are shown, or the keyword matches no key, control reaches the
            // last line and listContainer stays hidden.
            if (!agentia.keyword.equals(agentia.typeKeys[0]))
            {
                if (!agentia.keyword.equals(agentia.typeKeys[1]))
                {
                    if (!agentia.keyword.equals(agentia.typeKeys[2]))
                    {
                        if (agentia.keyword.equals(agentia.typeKeys[3]) && agentia.spellResults.size() == 0)
                        {
                            agentia.listContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    else
                    {
                        if (agentia.locationResults.size() == 0)
                        {
                            agentia.listContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                else
                {
                    if (agentia.cureResults.size() == 0)
                    {
                        agentia.listContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            else
            {
                if (agentia.typeResults.size() == 0)
                {
                    agentia.listContainer.setVisibility(View.VISIBLE);
                    return;
                }
            }
            agentia.listContainer.setVisibility(View.GONE);
        }
    }
}
