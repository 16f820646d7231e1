/*
 * Returns from KsDetail to Index by starting Index and then finishing KsDetail, so the detail
 * screen leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class HomeClickListener4 implements View.OnClickListener{

	final KsDetail detailActivity;

	HomeClickListener4(KsDetail detailActivity) {
		this.detailActivity = detailActivity;
	}

	// 返回首页
	@Override
	public void onClick(View v) {
			Intent intent = new Intent(detailActivity, Index.class);
			detailActivity.startActivity(intent);
			detailActivity.finish();
	}

}
