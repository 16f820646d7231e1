/*
 * Opens MedicalcheckDetail for a tapped exam-significance entry, passing the entry's map with a
 * fixed title and type "yy", and logs the entry's zz_pe_list_name with the user id.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 体检意义项目点击事件监听器
 */
class MeaningItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalCheck medicalCheck;

    MeaningItemClickListener(MedicalCheck medicalCheck) {
        this.medicalCheck = medicalCheck;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> data = (HashMap<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(medicalCheck, MedicalcheckDetail.class);
        String zz_pe_list_name = "体检意义"; // 名称
        // Added to the tapped map before it goes into the intent. The log reads the entry's own
        // zz_pe_list_name key, not this local variable of the same name.
        data.put("title", zz_pe_list_name);

        intent.putExtra("data", data);
        EventHook.getInstance(medicalCheck).sendEventMsg("体检指标-体检意义-详细页名称记录", medicalCheck.userId, data.get("zz_pe_list_name"));
        intent.putExtra("type", "yy");
        medicalCheck.startActivity(intent);
    }
}
