/*
 * Opens a dialog built from R.layout.dialog for a new genetic-history entry; confirming passes the
 * layout's newRecord field to GeneticAddConfirmListener, which saves it and adds a row to tableR.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class GeneticAddClickListener implements View.OnClickListener {

    final HealthProfile profile;

    GeneticAddClickListener(HealthProfile HealthProfile) {
        this.profile = HealthProfile;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater factory = LayoutInflater.from(profile);
        View view = factory.inflate(R.layout.dialog, null);

        // This is the same field the confirm listener reads later.
        final EditText input = (EditText) view.findViewById(R.id.newRecord);

        new AlertDialog.Builder(profile).setTitle("请输入遗传病史").setView(view)
                .setPositiveButton("确定", new GeneticAddConfirmListener(this, input))
                .setNegativeButton("取消", null).show();
    }
}
