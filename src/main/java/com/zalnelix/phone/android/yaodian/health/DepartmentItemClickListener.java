/*
 * When a row of the KsIndex department list is tapped, records an analytics event with the
 * department name and then opens KsDetail with that row's map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DepartmentItemClickListener implements android.widget.AdapterView.OnItemClickListener{
final KsIndex indexActivity;
    
    DepartmentItemClickListener(KsIndex indexActivity) {
		this.indexActivity = indexActivity;
	}
 
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(indexActivity, KsDetail.class);
        intent.putExtra("data", map);//把map数据放入intent
        // The event is sent before the activity starts and is tagged with the logged-in user id. A
        // row without a "name" key sends null as the name.
        EventHook.getInstance(indexActivity).sendEventMsg("医院搜索-按科室-科室详细页名称记录", indexActivity.loginUserId, map.get("name"));
        indexActivity.startActivity(intent);
    }
}
