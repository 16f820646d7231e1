/*
 * Opens DaifuDetail when a row of the KsDetail list is tapped, and passes that row's string map
 * along as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DepartmentDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener{

final KsDetail detailActivity;
    
    DepartmentDetailItemClickListener(KsDetail detailActivity) {
		this.detailActivity = detailActivity;
	}
 
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter item must be a HashMap<String, String>; an item of any other type makes this
        // cast throw ClassCastException.
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(detailActivity, DaifuDetail.class);
        intent.putExtra("data", map);//把map数据放入intent
        detailActivity.startActivity(intent);
    }
}
