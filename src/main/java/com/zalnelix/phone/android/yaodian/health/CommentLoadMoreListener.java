/*
 * Loads the next page of pharmacy comments when the list's footer row is tapped; that row is
 * recognised by having no item map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

/**
 * 评论列表中加载更多点击监听器
 */
class CommentLoadMoreListener implements AdapterView.OnItemClickListener {
    final PharmacyDetail pharmacyDetail;
    private final ProgressBar loadingBar;

    CommentLoadMoreListener(PharmacyDetail pharmacyDetail, ProgressBar loadingBar) {
        this.pharmacyDetail = pharmacyDetail;
        this.loadingBar = loadingBar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<?, ?> data = (HashMap<?, ?>) parent.getItemAtPosition(position);
        // A null item marks the load-more row; a visible loading bar is taken as a load in
        // progress, so tapping again starts no second query.
        if (data == null && loadingBar.getVisibility() != View.VISIBLE) {
            new CommentQueryTask(pharmacyDetail).execute((String) pharmacyDetail.pharmacyData.get("id"));
        }
    }
}
