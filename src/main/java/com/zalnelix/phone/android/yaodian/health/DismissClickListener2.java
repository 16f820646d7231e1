/*
 * Dialog button handler: whichever button is pressed, onClick dismisses the dialog and does
 * nothing else.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

	final ChoiceDialogClickListener owner;
	
	DismissClickListener2(ChoiceDialogClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
