/*
 * A tap on a row with no map starts a PendingCommentLoadTask unless the footer view reports a load
 * in progress. A tap on a data row passes its map to showItemDetail.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

class ToCommentItemClickListener implements OnItemClickListener {
	final ToCommentItemList list;
	
	ToCommentItemClickListener(ToCommentItemList list) {
		this.list = list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, String>	item	= (HashMap<String, String>)parent.getItemAtPosition(position);
		if (item == null){
			if (!this.list.footerView.isLoading()) {
				new PendingCommentLoadTask(list).execute();
			}
		} else {
			this.list.showItemDetail(item);
		}
	}
	
}
