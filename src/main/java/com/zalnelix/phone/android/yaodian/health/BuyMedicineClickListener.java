/*
 * Returns from the product detail to the BuyMedicine screen with the extra "selected" set to 1,
 * and finishes the detail so it leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class BuyMedicineClickListener implements View.OnClickListener {
	final BuyMedDetail detail;

	BuyMedicineClickListener(BuyMedDetail d) {
		detail = d;
	}

	public void onClick(View view) {
		Intent indexIntent = new Intent(detail, BuyMedicine.class);
		indexIntent.putExtra("selected",
				1);

		detail.startActivity(indexIntent);

		detail.finish();
	}
}
