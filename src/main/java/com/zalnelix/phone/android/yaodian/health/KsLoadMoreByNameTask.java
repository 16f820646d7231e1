/*
 * Background task that appends the next page of recommendations, queried by the detail item's
 * name, to the host's list. onPreExecute sets recommendFlag and shows the footer spinner on the UI
 * thread. doInBackground runs the query. onPostExecute hides the spinner, appends any rows and
 * clears the flag.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 科室：按名称分页加载更多
 * 
 */
public class KsLoadMoreByNameTask extends AsyncTask<Void, Void, ArrayList> {
    final KsIndex host;

    public KsLoadMoreByNameTask(KsIndex instance) {
        this.host = instance;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadMoreByName(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        host.recommendFlag = true;
        View view = host.recommendFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showMoreByNameResults(result);
    }

    protected ArrayList loadMoreByName(Void... params) {
        // The paging argument is the number of rows already held, e.g. 20 when twenty
        // recommendations are shown.
        return host.manager.queryRecommendByName((String) host.detailData.get("name"),
                host.recommendItems.size());
    }

    protected void showMoreByNameResults(ArrayList result) {
        View view = host.recommendFooter.findViewById(R.id.progress_circular);
        view.setVisibility(View.GONE);

        // A null or empty result still hides the progress view and clears recommendFlag.
        if (result != null && result.size() != 0) {
            host.recommendItems.addAll(result);

            host.recommendAdapter.notifyDataSetChanged();
        }

        host.recommendFlag = false;
    }
}
