/*
 * Leaves the search results for the Index activity. It starts Index first, then finishes the
 * result screen so it is no longer on the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 搜索结果返回首页点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsSearchResultHomeClickListener implements View.OnClickListener {

    /** 当前中药药材搜索结果 */
    final CrudeDrugsSearchResult result;

    /**
     * 创建一个搜索结果返回首页点击监听器。
     * 
     * @param result
     *            当前中药药材搜索结果
     */
    CrudeDrugsSearchResultHomeClickListener(CrudeDrugsSearchResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(result, Index.class);
        result.startActivity(intent);
        result.finish();
    }

}
