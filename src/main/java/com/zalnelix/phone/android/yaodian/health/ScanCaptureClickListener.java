/*
 * Handles the camera-scan button of the barcode popup. It opens CaptureActivity for a result and
 * then dismisses the popup stored on the search screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalnelix.phone.android.yaodian.hd.plugin.barcode.CaptureActivity;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

//条形码弹出菜单中扫描按钮事件监听
class ScanCaptureClickListener implements OnClickListener {
    final MenuPopupClickListener menu;

    ScanCaptureClickListener(MenuPopupClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        AppLog.trace("saomiao");
        Intent intent = new Intent(menu.search.activity, CaptureActivity.class);
        // The scan result comes back to the search screen's onActivityResult with request code 10.
        menu.search.startActivityForResult(intent, 10);
        menu.search.popupWindow.dismiss();
    }

}
