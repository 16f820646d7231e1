/*
 * Reacts to a spinner choice on KsIndex by setting provinceKey to "city" and storing the chosen
 * entry in allDistricts. It then empties the recommended list and reloads it with KsLoadMoreTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class CitySelectListener implements OnItemSelectedListener {
    final KsIndex host;

    CitySelectListener(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                               long l) {
        // Picking the current entry again starts no reload. No reload starts while flag1 is set
        // either; ProvinceSelectListener sets it when it resets departmentItems and the selection.
        if (!host.allDistricts.equals(host.departmentItems.get(i)) && !host.flag1) {
            host.provinceKey = "city";
            host.allDistricts = (String) host.departmentItems.get(i);
            host.recommendItems.clear();
            host.recommendAdapter.notifyDataSetChanged();
            (new KsLoadMoreTask(host)).execute(new Void[0]);
        }
        adapterview.setVisibility(View.VISIBLE);
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
