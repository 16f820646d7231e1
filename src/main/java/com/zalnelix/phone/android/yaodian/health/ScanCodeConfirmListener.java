/*
 * Handles the OK button of the manual barcode dialog. An entry that StringUtil.isNotEmpty rejects
 * produces a toast asking for new input. Any other text is passed to a new BarcodeSearchTask,
 * which looks up the medicine and runs the search. The search screen is reached through the input
 * listener and the popup listener this came from.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

// 手动录入条形码确认
class ScanCodeConfirmListener implements DialogInterface.OnClickListener {

    final ScanInputClickListener parent;
    private final EditText input;

    ScanCodeConfirmListener(ScanInputClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AppLog.trace(input.getText().toString() + "");
        if (!StringUtil.isNotEmpty(input.getText().toString())) {
            Toast.makeText(parent.menu.search.activity, "输入的条形码不能为空！，请重新输入。", Toast.LENGTH_SHORT).show();
        } else {

            new BarcodeSearchTask(parent.menu.search).execute(input.getText().toString());

        }
    }
}
