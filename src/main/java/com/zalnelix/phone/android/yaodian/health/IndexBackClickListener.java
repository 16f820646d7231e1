/*
 * Goes back to the Index screen from DiseaseDetail by starting Index and then finishing the detail
 * activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class IndexBackClickListener implements View.OnClickListener {
	final DiseaseDetail diseaseDetail;

	IndexBackClickListener(DiseaseDetail diseasedetail) {
		diseaseDetail = diseasedetail;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(diseaseDetail, Index.class);
		diseaseDetail.startActivity(intent);
		diseaseDetail.finish();
	}
}
