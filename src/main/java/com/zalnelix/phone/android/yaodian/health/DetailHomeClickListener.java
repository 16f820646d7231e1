/*
 * Goes from the first-aid detail screen to the Index home screen and finishes the detail, removing
 * it from the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class DetailHomeClickListener implements View.OnClickListener {
	final ChildFAidDetail detail;

	DetailHomeClickListener(ChildFAidDetail d) {
		detail = d;
	}

	public void onClick(View view) {
		Intent indexIntent;
		indexIntent = new Intent(detail, Index.class);
		detail.startActivity(indexIntent);
		detail.finish();
	}
}
