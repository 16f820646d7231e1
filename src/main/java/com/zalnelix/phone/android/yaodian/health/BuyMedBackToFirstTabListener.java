/*
 * Click handler that switches the BuyMedicine tab host back to its first tab, index 0.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class BuyMedBackToFirstTabListener implements View.OnClickListener {
	final BuyMedicine medicine;

	BuyMedBackToFirstTabListener(BuyMedicine medicine) {
		this.medicine = medicine;
	}

	public void onClick(View v) {
		medicine.getTabHost().setCurrentTab(0);
	}
}
