/*
 * Each instance holds one page index and, on click, switches the DiseaseDetail pager to that page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

public class DiseaseTabClickListener implements android.view.View.OnClickListener {
	final DiseaseDetail diseaseDetail;
	private int tabIndex;
	
	public DiseaseTabClickListener(DiseaseDetail diseasedetail, int i) {
		diseaseDetail = diseasedetail;
		tabIndex = 0;
		tabIndex = i;
	}

	@Override
	public void onClick(View view) {
		diseaseDetail.pager.setCurrentItem(tabIndex);
	}
}
