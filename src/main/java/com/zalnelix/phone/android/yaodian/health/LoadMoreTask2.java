/*
 * Fetches the next page of disease results for JBListResult, by name and offset by the number of
 * results already shown, and appends them. onPreExecute switches the footer to its loading state.
 * The result step restores the load-more footer, hides the header, shows the list and then appends
 * whatever arrived.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class LoadMoreTask2 extends AsyncTask<Void, Void, ArrayList>{
	final JBListResult listActivity;

	protected ArrayList doInBackground(Void... unused) {
		return fetchItems(unused);
	}

    protected void onPostExecute(ArrayList result) {
    	applyResults(result);
    }

    public LoadMoreTask2(JBListResult pullListActivity){
    	this.listActivity = pullListActivity;
    }

    protected ArrayList fetchItems(Void... test) {
        //从已加载的条数之后获取更多数据
        return listActivity.dataLoader.loadDiseaseList(
        		(String) listActivity.extraData.get("name"),
        		listActivity.resultItems.size());
    }

    protected void applyResults(ArrayList result) {
    	// The footer, the header and the list are reset before the empty check, so they change
    	// even when the page is null or empty.
    	listActivity.showLoadMoreFooter();
    	listActivity.setVisibilitySafe(listActivity.headerLayout,View.GONE);
    	listActivity.setVisibilitySafe(listActivity.resultList, View.VISIBLE);
        if (result == null || result.size() == 0) {
            return;
        }
        listActivity.resultItems.addAll(result);
        //这里仅通知更新UI
        listActivity.listAdapter.notifyDataSetChanged();
    }

    protected void onPreExecute(){
        super.onPreExecute();
        listActivity.showLoadingFooter(); //底部显示加载中的提示信息
    }
}
