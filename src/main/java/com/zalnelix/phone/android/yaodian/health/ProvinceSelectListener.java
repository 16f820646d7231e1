/*
 * Reacts to a new choice in a spinner on KsIndex. It stores the entry in nationwide, sets
 * provinceKey to "province", resets departmentItems to a single entry, and clears and reloads the
 * recommendations with KsLoadMoreTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class ProvinceSelectListener implements OnItemSelectedListener {
    final KsIndex host;

    ProvinceSelectListener(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Reselecting the current entry changes nothing.
        if (!host.nationwide.equals(host.cityItems.get(position))) {
            // flag1 is set here and never cleared in this class. While it is set,
            // CitySelectListener starts no load.
            host.flag1 = true;
            host.nationwide = (String) host.cityItems.get(position);
            host.provinceKey = "province";
            host.departmentItems.clear();
            host.departmentItems.add("全部");
            host.cityDepartmentSpinner.setSelection(0);
            host.departmentAdapter.notifyDataSetChanged();
            host.recommendItems.clear();
            host.recommendAdapter.notifyDataSetChanged();
            (new KsLoadMoreTask(host)).execute(new Void[0]);
        }
        parent.setVisibility(View.VISIBLE);
    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
