/*
 * Opens BuyMedDetail for the goods attached as a map to the list header's tag. It passes that
 * goods_id under "proid" inside a "data" map extra, then hides the loading layout.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class CommentItemClickListener implements View.OnClickListener{
	final ToCommentItemList list;
	
	CommentItemClickListener(ToCommentItemList list) {
		this.list = list;
	}
	
	public void onClick(View view) {
		HashMap myMap = (HashMap) this.list.headerView.getTag();
		// 没有获取到发表评论的目标，不继续
		if (myMap == null) {
			return;
		}
		String id = (String) myMap.get("goods_id");
		Intent intent = new Intent(list, BuyMedDetail.class);
		HashMap data = new HashMap();
		data.put("proid", id);
		intent.putExtra("data", data);
		list.startActivity(intent);
		list.loadingLayout4.hide();
	}

}
