/*
 * Closes the search-result screen by finishing its activity. Unlike the home listener, it starts
 * no other activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 搜索结果关闭点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsSearchResultCloseClickListener implements View.OnClickListener {

    /** 当前中药药材搜索结果 */
    final CrudeDrugsSearchResult result;

    /**
     * 创建一个搜索结果关闭点击监听器。
     * 
     * @param result
     *            当前中药药材搜索结果
     */
    CrudeDrugsSearchResultCloseClickListener(CrudeDrugsSearchResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        result.finish();
    }

}
