/*
 * Handles taps in the search-result list. A row whose item is null is treated as the load-more row
 * and starts a CrudeDrugsSearchResultLoadMoreTask, unless the progress bar is already showing. Any
 * other row records an event with the drug's name. It then opens CrudeDrugsDetail, passing the
 * row's map as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 搜索结果条目点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsSearchResultItemClickListener implements AdapterView.OnItemClickListener {

    /** 当前中药药材搜索结果 */
    final CrudeDrugsSearchResult result;

    /** 当前中药药材搜索结果进度 */
    private final ProgressBar progressBar;

    /**
     * 创建一个搜索结果条目点击监听器。
     * 
     * @param result
     *            当前中药药材搜索结果
     * @param progressBar
     *            当前中药药材搜索结果进度
     */
    CrudeDrugsSearchResultItemClickListener(CrudeDrugsSearchResult result,
            ProgressBar progressBar) {
        this.result = result;
        this.progressBar = progressBar;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> drugData = (HashMap<String, String>) parent.getItemAtPosition(position);
        // A null item is taken to be the load-more row rather than a drug.
        if (drugData == null) {
            // A visible progress bar means a load is already running, so a second tap while
            // loading starts no extra task.
            if (progressBar.getVisibility() != View.VISIBLE) {
                new CrudeDrugsSearchResultLoadMoreTask(result).execute();
            }
        } else {
            EventHook.getInstance(result).sendEventMsg("中药药材-详细页名称记录", result.userId8,
                    drugData.get("name"));
            Intent intent = new Intent(result, CrudeDrugsDetail.class);
            // HashMap is Serializable, so the whole row travels as one extra, which the detail
            // page reads back by key.
            intent.putExtra("data", drugData);
            result.startActivity(intent);
        }
    }

}
