/*
 * Handles taps in the hospital detail screen's doctor list. A row with data logs an event with the
 * user id and the row's "name", then opens DaifuDetail. A row that yields no item starts loading
 * the next page of doctors through HdfLoadMoreTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HdfItemClickListener implements AdapterView.OnItemClickListener {
    private final ProgressBar mProgressBar;
    final HdfHospitalDetail detail;

    HdfItemClickListener(HdfHospitalDetail hdfhospitaldetail, ProgressBar progressbar) {
        detail = hdfhospitaldetail;
        mProgressBar = progressbar;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Object obj = (HashMap) adapterview.getItemAtPosition(i);
        // A row without data loads the next page unless a load is already running
        if (obj == null) {
            if (mProgressBar.getVisibility() != View.VISIBLE)
                (new HdfLoadMoreTask(detail)).execute(new Void[0]);
            return;
        }
        // The event text is a fixed label; the logged value is the row's "name" entry.
        EventHook.getInstance(detail).sendEventMsg("\u533B\u9662\u641C\u7D22-\u6309\u533B\u9662-\u63A8\u8350\u5927\u592B\u540D\u79F0\u8BB0\u5F55", detail.userId, (String) ((HashMap) (obj)).get("name"));
        Intent intent = new Intent(detail, DaifuDetail.class);
        // The whole row map is passed under "data", so DaifuDetail gets every key of the tapped
        // row.
        intent.putExtra("data", ((java.io.Serializable) (obj)));
        detail.startActivity(intent);
    }
}
