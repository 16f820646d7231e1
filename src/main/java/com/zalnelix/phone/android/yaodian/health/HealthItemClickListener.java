/*
 * Opens HealthDetail for a tapped row of the Health screen's list and passes the row's map under
 * "data". It first logs an event with the user id and the row's "name".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HealthItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Object obj = (HashMap) adapterview.getItemAtPosition(i);
        // A row that yields no item is ignored; unlike the doctor list, a null row starts no load
        // here.
        if (obj != null) {
            EventHook.getInstance(health).sendEventMsg("\u4E2D\u836F\u836F\u6750-\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", health.userId, (String) ((HashMap) (obj)).get("name"));
            Intent intent = new Intent(health, HealthDetail.class);
            intent.putExtra("data", ((java.io.Serializable) (obj)));
            health.startActivity(intent);
        }
    }

    final Health health;

    HealthItemClickListener(Health health) {
        this.health = health;
    }
}
