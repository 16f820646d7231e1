/*
 * Opens a dialog from R.layout.dialog for a new surgery-history entry; confirming passes the
 * newRecord field to SurgeryAddConfirmListener, which saves it and adds a row to tableP.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class SurgeryAddClickListener implements View.OnClickListener {

    final HealthProfile profile;

    SurgeryAddClickListener(HealthProfile HealthProfile) {
        this.profile = HealthProfile;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater factory = LayoutInflater.from(profile);
        View view = factory.inflate(R.layout.dialog, null);

        final EditText input = (EditText) view.findViewById(R.id.newRecord);

        // This dialog is themed with R.style.blackBkg through a ContextThemeWrapper, unlike the
        // disease and genetic add dialogs.
        new AlertDialog.Builder(new ContextThemeWrapper(profile, R.style.blackBkg)).setTitle("请输入手术史").setView(view).setPositiveButton("确定", new SurgeryAddConfirmListener(this, input)).setNegativeButton("取消", null).show();
    }
}
