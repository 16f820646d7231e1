/*
 * Reacts to a spinner choice on KsIndex by setting departmentKey to "city" and storing the entry
 * in allDepartments. It then clears the hospital list and reloads it with KsReloadTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class RegionSelectListener implements OnItemSelectedListener {
    final KsIndex host;

    RegionSelectListener(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                               long l) {
        // Picking the current entry again, or any pick while flag2 is set, starts no reload.
        if (!host.allDepartments.equals(host.districtItems.get(i)) && !host.flag2) {
            host.departmentKey = "city";
            host.allDepartments = (String) host.districtItems.get(i);
            host.hospitalItems.clear();
            host.hospitalAdapter.notifyDataSetChanged();
            (new KsReloadTask(host)).execute(new Void[0]);
        }
        adapterview.setVisibility(View.VISIBLE);
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
