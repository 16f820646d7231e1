/*
 * Shows addressPanel while agreeCheck is checked and hides it otherwise.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class InvoiceToggleListener implements View.OnClickListener {
	final BuymedBuyNow activity;

	InvoiceToggleListener(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.agreeCheck.isChecked()) {
			this.activity.addressPanel.setVisibility(View.VISIBLE);

			// Invoice options are fetched once: a LoadDataTask of type "invoice" runs only while
			// timeList is null or empty.
			if ((this.activity.timeList == null)
					|| (this.activity.timeList.size() == 0)) {
				new LoadDataTask(this.activity).execute(new String[] { "invoice" });
			}
		} else {
			this.activity.addressPanel.setVisibility(View.GONE);
		}
	}
}
