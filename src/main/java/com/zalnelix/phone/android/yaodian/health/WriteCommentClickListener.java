/*
 * Opens PharmacyComment for the current pharmacy, passing its id and name from pharmacyData as
 * extras.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 点评按钮事件监听器
 */
class WriteCommentClickListener implements View.OnClickListener {
    final PharmacyDetail pharmacyDetail;

    WriteCommentClickListener(PharmacyDetail pharmacyDetail) {
        this.pharmacyDetail = pharmacyDetail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pharmacyDetail, PharmacyComment.class);
        intent.putExtra("id", (String) pharmacyDetail.pharmacyData.get("id"));
        intent.putExtra("name", (String) pharmacyDetail.pharmacyData.get("name"));
        // Started without a request code, so the result that CommentSubmitTask sets on success is
        // not delivered back to PharmacyDetail.
        pharmacyDetail.startActivity(intent);
    }
}
