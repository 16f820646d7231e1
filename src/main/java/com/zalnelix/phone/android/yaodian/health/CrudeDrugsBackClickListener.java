/*
 * Returns to the Index screen by starting it and then finishing CrudeDrugs, so the drug screen is
 * removed from the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class CrudeDrugsBackClickListener implements View.OnClickListener {
	final CrudeDrugs crudeDrugs;

	CrudeDrugsBackClickListener(CrudeDrugs crudedrugs) {
		crudeDrugs = crudedrugs;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(crudeDrugs, Index.class);
		crudeDrugs.startActivity(intent);
		crudeDrugs.finish();
	}
}
