/*
 * Handles taps on the normal-value comparison list. The footer row, which has no item map, loads
 * more entries through MedicalCheckMoreTask. Any other row opens MedicalcheckDetail with the
 * entry's map, a fixed title and type "zc".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 正常值对比项目点击事件监听器
 */
class NormalValueItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalCheck medicalCheck;
    private final ProgressBar loadingBar;

    NormalValueItemClickListener(MedicalCheck medicalCheck, ProgressBar loadingBar) {
        this.medicalCheck = medicalCheck;
        this.loadingBar = loadingBar;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> data = (HashMap<String, String>) parent.getItemAtPosition(position);

        if (data == null) {
            // A visible loading bar is taken as a load in progress, so repeated taps on the footer
            // start no extra MedicalCheckMoreTask.
            if (loadingBar.getVisibility() != View.VISIBLE) {
                new MedicalCheckMoreTask(medicalCheck).execute();
            }
        } else {
            Intent intent = new Intent(medicalCheck, MedicalcheckDetail.class);
            String zz_pe_list_name = "正常值对比"; // 名称
            data.put("title", zz_pe_list_name);

            intent.putExtra("data", data);
            // The log uses the entry's zz_pe_list_name value, not the local title variable.
            EventHook.getInstance(medicalCheck).sendEventMsg("体检指标-正常值对比-详细页名称记录", medicalCheck.userId, data.get("zz_pe_list_name"));
            intent.putExtra("type", "zc");
            medicalCheck.startActivity(intent);
        }
    }
}
