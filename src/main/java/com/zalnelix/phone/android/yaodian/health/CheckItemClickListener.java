/*
 * Opens MedicalcheckDetail for the tapped row of MedicalCheck's list. It passes the row's map with
 * an added title, sets the type to "tj", and reports the tap through EventHook along with the
 * row's zz_pe_list_name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class CheckItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalCheck check;

    CheckItemClickListener(MedicalCheck check) {
        this.check = check;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {

        HashMap checkMap = (HashMap) adapterView.getItemAtPosition(itemIndex);
        Intent intent = new Intent(this.check, MedicalcheckDetail.class);
        // put modifies the map the adapter returned before that map is sent as the "data" extra,
        // so the added title goes along with it.
        checkMap.put("title", "体检项目");
        intent.putExtra("data", checkMap);
        EventHook.getInstance(this.check).sendEventMsg("体检指标-体检项目-详细页名称记录", this.check.userId,
                (String) checkMap.get("zz_pe_list_name"));
        intent.putExtra("type", "tj");
        this.check.startActivity(intent);
    }

}
