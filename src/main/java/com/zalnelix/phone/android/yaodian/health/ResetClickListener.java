package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the eight text fields of the registration form, the same fields and order that
 * RegistrationSubmitListener checks.
 */
class ResetClickListener implements View.OnClickListener {
	final Registration registration;
	private final EditText[] fields;

	ResetClickListener(Registration registration, EditText nameField, EditText ageField, EditText idCardField, EditText insuranceNoField, EditText phoneField, EditText addressField, EditText visitDateField, EditText remarkField) {
		this.registration = registration;
		this.fields = new EditText[] { nameField, ageField, idCardField, insuranceNoField, phoneField, addressField, visitDateField, remarkField };
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText("");
		}
	}
}
