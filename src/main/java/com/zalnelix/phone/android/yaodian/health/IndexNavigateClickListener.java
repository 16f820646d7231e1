/*
 * Opens the Index home screen from a BaseActivity and finishes that activity. The intent is built
 * from the separately passed context, while the activity itself starts it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class IndexNavigateClickListener implements View.OnClickListener {
	private final Context context;
	final BaseActivity activity;

	IndexNavigateClickListener(BaseActivity base, Context ctx) {
		activity = base;
		context = ctx;
	}

	public void onClick(View view) {
		Intent indexIntent = new Intent(this.context, Index.class);
		this.activity.startActivity(indexIntent);
		this.activity.finish();
	}
}
