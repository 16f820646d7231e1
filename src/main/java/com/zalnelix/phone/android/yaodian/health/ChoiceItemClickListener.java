/*
 * Handles a pick in the range dialog: it closes the dialog and, only when a different range was
 * chosen, stores the new index, shows its label on the button, empties the current tab's list and
 * reloads that tab through loadCurrentTab.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.Button;

class ChoiceItemClickListener implements DialogInterface.OnClickListener {
	private final Button button;
	final ChoiceDialogClickListener owner;

	ChoiceItemClickListener(ChoiceDialogClickListener choiceDialog, Button button) {
		this.owner = choiceDialog;
		this.button = button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Picking the range that is already selected only closes the dialog, so no reload starts.
		if (this.owner.hospital.selectedRangeIndex != which) {
			this.owner.hospital.selectedRangeIndex = which;
			this.button.setText(this.owner.hospital.rangeLabels[this.owner.hospital.selectedRangeIndex]);
			if (this.owner.hospital.currentTabType == this.owner.hospital.TAB_TYPES[0]) {
				this.owner.hospital.drugstoreItems.clear();
				this.owner.hospital.drugstoreAdapter.notifyDataSetChanged();
			} else if (this.owner.hospital.currentTabType == this.owner.hospital.TAB_TYPES[1]) {
				this.owner.hospital.hospitalItems.clear();
				this.owner.hospital.hospitalAdapter.notifyDataSetChanged();
			} else if (this.owner.hospital.currentTabType == this.owner.hospital.TAB_TYPES[2]) {
				this.owner.hospital.doctorItems.clear();
				this.owner.hospital.doctorAdapter.notifyDataSetChanged();
			}
			// Runs even when currentTabType matches none of the three TAB_TYPES entries, in which
			// case no list was cleared first.
			this.owner.hospital.loadCurrentTab();
		}
	}
}
