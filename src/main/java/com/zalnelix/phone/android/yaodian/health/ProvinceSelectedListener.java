/*
 * Reacts to a new province in the KsIndex spinner by resetting the district list and reloading the
 * hospitals for that province.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final KsIndex indexActivity;

    ProvinceSelectedListener(KsIndex indexActivity) {
		this.indexActivity = indexActivity;
	}

	@Override
    public void onItemSelected(AdapterView<?> spinnerView, View selectedItemView, int position, long id) {
        //如果原来选项就是该省份，则不做处理，否则设置新的地区
        if(!indexActivity.nationwide2.equals(indexActivity.provinceItems.get(position))) {
            indexActivity.flag2 = true; //标识省份改变
            indexActivity.nationwide2 = (String)indexActivity.provinceItems.get(position); //记录用户选中的省份
            
            indexActivity.departmentKey = "province";
            // The district list shrinks to the single entry "全部" at index 0, so a city of the old
            // province cannot stay selected.
            indexActivity.districtItems.clear();
            indexActivity.districtItems.add("全部");
            indexActivity.districtSpinner.setSelection(0);
            indexActivity.districtAdapter.notifyDataSetChanged(); //城市数据通知UI更新

            // The hospital rows are cleared before the reload, so the old province's hospitals are
            // off screen while KsReloadTask runs.
            indexActivity.hospitalItems.clear();
            indexActivity.hospitalAdapter.notifyDataSetChanged();
            new KsReloadTask(indexActivity).execute(new Void[0]);//重新加载医院信息
        }
        spinnerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
