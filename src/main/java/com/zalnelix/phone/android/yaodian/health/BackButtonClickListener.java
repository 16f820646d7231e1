/*
 * Handles the back button of MedicalCareList: from a "zyfour" or "xyfour" drug list it goes back
 * to the "zy" or "xy" category list on the same screen, and in any other mode it closes the
 * activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final MedicalCareList list;

    BackButtonClickListener(MedicalCareList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        if (this.list.type.equals("zyfour")) {
            this.list.type = "zy";
            // listAdapter is reset here, and the adapter set two lines below is whatever
            // initSearchListView leaves in it.
            this.list.listAdapter = null;
            this.list.initSearchListView(false);
            this.list.listView.removeFooterView(this.list.footerLayout);
            this.list.listView.setAdapter(this.list.listAdapter);
            // resultItems is cleared so the next drill-down pages from offset zero, because
            // ListLoadTask2 uses its size as the offset.
            this.list.resultItems.clear();
        } else if (this.list.type.equals("xyfour")) {
            this.list.type = "xy";
            this.list.listAdapter = null;
            this.list.initSearchListView(false);
            list.listView.removeFooterView(this.list.footerLayout);
            this.list.listView.setAdapter(this.list.listAdapter);
            this.list.resultItems.clear();
        } else {
            this.list.finish();
        }
    }
}
