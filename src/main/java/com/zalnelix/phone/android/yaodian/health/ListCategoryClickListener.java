/*
 * Reacts to a tap on a category row in MedicalCareList's "zy" or "xy" view. It switches the screen
 * to the matching "four" mode, rebuilds the list adapter, and starts ListLoadTask2 with the tapped
 * name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class ListCategoryClickListener implements AdapterView.OnItemClickListener {
    final MedicalCareList list;

    ListCategoryClickListener(MedicalCareList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {
        AppLog.trace("setZyXyList");
        // The two checks run one after the other, but "zyfour" never equals "xy", so at most one
        // rename happens.
        if (this.list.type.equals("zy"))
            this.list.type = "zyfour";
        if (this.list.type.equals("xy"))
            this.list.type = "xyfour";
        this.list.listAdapter = null;
        this.list.initListView(false);
        this.list.listView.setAdapter(this.list.listAdapter);
        // secondaryType keeps the tapped name so that footer and scroll paging can pass it to
        // ListLoadTask2 again.
        this.list.secondaryType = ((String) ((HashMap) this.list.searchItems.get(itemIndex)).get("name"));
        new ListLoadTask2(this.list).execute(new String[] {
            (String) ((HashMap) this.list.searchItems.get(itemIndex)).get("name")
        });
    }
}
