/*
 * Handles taps on rows of a Symptom result list: a row with a HashMap item opens SymptomDetail for
 * it, and a row with no item starts loading more results.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class SymptomDetailItemClickListener implements AdapterView.OnItemClickListener {
    final Symptom symptom;
    private final ProgressBar progressBar;

    SymptomDetailItemClickListener(Symptom symptom, ProgressBar progressbar) {
        this.symptom = symptom;
        progressBar = progressbar;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap vm = (HashMap) parent.getItemAtPosition(position);
        // A null item starts DetailLoadTask5 unless progressBar is already visible, which keeps a
        // second load from starting while one is shown as running.
        if (vm == null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                return;
            } else {
                new DetailLoadTask5(symptom).execute(new Void[0]);
            }
            return;
        } else {
            Intent detailIntent = new Intent(symptom, SymptomDetail.class);
            //点症状就打，被查询数据的名字
    		EventHook.getInstance(symptom).sendEventMsg("症状自查-详细页名称记录",
            		symptom.userId, (String) vm.get("zz_name"));
            // The whole row map goes to SymptomDetail as data, with from set to re.
            detailIntent.putExtra("data", vm);
            detailIntent.putExtra("from", "re");
            symptom.startActivity(detailIntent);
            return;
        }
    }
}
