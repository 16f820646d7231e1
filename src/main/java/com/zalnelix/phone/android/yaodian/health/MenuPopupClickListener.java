/*
 * Opens the barcode popup menu below the scan icon. Any popup already showing is dismissed first.
 * A new focusable PopupWindow holding the inflated menu layout is stored in search.popupWindow and
 * placed at the anchor's screen position, shifted 50 pixels down. The menu's two buttons get the
 * manual-entry and camera-scan listeners, which reach the search screen and the popup through this
 * object.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

//扫描条码弹出菜单事件监听
class MenuPopupClickListener implements OnClickListener {
    private final ImageView anchor;
    final MedicalSearch search;

    MenuPopupClickListener(MedicalSearch search, ImageView anchor) {
        this.search = search;
        this.anchor = anchor;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onClick(View v) {
        if (search.popupWindow != null && search.popupWindow.isShowing()) {
            search.popupWindow.dismiss();
        }
        // 菜单布局
        View popView = LayoutInflater.from(search.getApplicationContext()).inflate(R.layout.index_search_popupmenu, null);
        search.popupWindow = new PopupWindow(search.tabHost.getTabContentView(), LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        search.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // PopupWindow needs a background drawable to close on outside touches and the back key on
        // older Android versions.
        search.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        search.popupWindow.setContentView(popView);
        search.popupWindow.setFocusable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // location holds the anchor's top-left on screen. For example, an anchor at (600, 80) puts
        // the popup's top-left at (600, 130).
        search.popupWindow.showAtLocation((View) anchor.getParent(), Gravity.TOP | Gravity.LEFT, location[0], location[1] + 50);// 50：修正值
        final Button inputCodeButton = (Button) popView.findViewById(R.id.medical_search_input_code);
        final Button captureButton = (Button) popView.findViewById(R.id.medical_search_capture);
        inputCodeButton.setOnClickListener(new ScanInputClickListener(this));
        captureButton.setOnClickListener(new ScanCaptureClickListener(this));
    }
}
