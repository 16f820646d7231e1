/*
 * Handles the manual-entry button of the barcode popup. It dismisses the popup and then shows a
 * dialog with a text field. The dialog's OK button is handled by ScanCodeConfirmListener with that
 * field, and Cancel just closes the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

//条形码弹出菜单中手动录入按钮事件监听
class ScanInputClickListener implements OnClickListener {

    final MenuPopupClickListener menu;

    ScanInputClickListener(MenuPopupClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.search.popupWindow.dismiss();
        AppLog.trace("input");
        final EditText inputCodeText = new EditText(menu.search);
        new AlertDialog.Builder(menu.search).setTitle("请输入扫描码").setView(inputCodeText).setPositiveButton("确定", new ScanCodeConfirmListener(this, inputCodeText))
                .setNegativeButton("取消", null).show();
    }

}
