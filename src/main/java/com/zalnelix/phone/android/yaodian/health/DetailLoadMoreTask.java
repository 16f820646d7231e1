/*
 * Fetches the next page of doctors for the KsDetail screen and appends it to the list.
 * onPreExecute sets loading2 and shows the footer spinner. The background step asks the manager
 * for the rows after those already loaded. The result step hides the spinner, appends the rows and
 * clears loading2, the flag DetailScrollListener checks before it starts another task.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class DetailLoadMoreTask extends AsyncTask<Void, Void, ArrayList>{
	final KsDetail detailActivity;

	@Override
	protected ArrayList doInBackground(Void... unused) {
		return fetchItems(unused);
	}

    @Override
    protected void onPostExecute(ArrayList result) {
    	applyResults(result);
    }

    public DetailLoadMoreTask(KsDetail ksDetail) {
    	this.detailActivity = ksDetail;
    }

    /**
     * The current list size serves as the offset: with 20 doctors shown, the request starts at 20.
     */
    protected ArrayList fetchItems(Void... test) {
        //从已加载的条数之后获取更多数据
        return detailActivity.manager.loadDoctorList(
        		(String) detailActivity.detailData.get("id"),
        		detailActivity.itemList.size());
    }

    protected void applyResults(ArrayList result) {
    	detailActivity.footerView.findViewById(R.id.progress_id2).setVisibility(View.GONE); // 隐藏正在加载的进度条图片

        // A null or empty page still clears loading2, so a later scroll can try again.
        if (result == null || result.size() == 0) {
        	detailActivity.loading2 = false;
            return;
        }

        detailActivity.itemList.addAll(result);
        //这里仅通知更新UI
        detailActivity.adapter.notifyDataSetChanged();
        
        detailActivity.loading2 = false;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detailActivity.loading2 = true; //表明当前正处于刷新状态
    	detailActivity.footerView.findViewById(R.id.progress_id2).setVisibility(View.VISIBLE);
    }
}
