/*
 * Opens DaifuDetail for a tapped row of the KsIndex recommended list. It first sends the row's
 * name as an analytics event with host.loginUserId.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class RecommendItemClickListener implements OnItemClickListener {
    final KsIndex host;

    RecommendItemClickListener(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap doctorItem = (HashMap) parent.getItemAtPosition(position);
        Intent intent = new Intent(host, DaifuDetail.class);
        EventHook.getInstance(host).sendEventMsg("医院搜索-按科室-推荐大夫名称记录", host.loginUserId, (String) doctorItem.get("name"));
        // HashMap is Serializable, so the whole row map travels in the Intent as the single "data"
        // extra.
        intent.putExtra("data", doctorItem);
        host.startActivity(intent);
    }
}
