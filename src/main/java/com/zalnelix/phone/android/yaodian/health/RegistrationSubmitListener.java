/*
 * Submits Registration's form. On click it checks eight text fields in order, stops at the first
 * empty one and sends nothing if any is empty. Otherwise it fills a MessageFormat pattern from a
 * string resource with the URL-encoded field texts plus Registration's gender, timeSlot,
 * patientName and doctorName. The resulting URL goes to SubmitTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.text.MessageFormat;

class RegistrationSubmitListener
	implements View.OnClickListener
{

	public void onClick(View view)
	{
		// This resource string is used as the MessageFormat pattern, and the array below supplies
		// twelve arguments, indices 0 to 11, in the order written.
		String EMPTY_VALIDATE_FAIL = registration.getString(2131427913);
		// true as soon as one field is empty; the remaining fields are not checked
		boolean noNullValidate = registration.validateNotEmpty(nameField.getText().toString(), "\u59D3\u540D\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(ageField.getText().toString(), "\u5E74\u9F84\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(idCardField.getText().toString(), "\u8EAB\u4EFD\u8BC1\u53F7\u7801\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(insuranceNoField.getText().toString(), "\u533B\u4FDD\u53F7\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(phoneField.getText().toString(), "\u7535\u8BDD\u53F7\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(addressField.getText().toString(), "\u8054\u7CFB\u5730\u5740\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(visitDateField.getText().toString(), "\u5C31\u8BCA\u65E5\u671F\u4E0D\u80FD\u4E3A\u7A7A") || registration.validateNotEmpty(remarkField.getText().toString(), "\u5907\u6CE8\u8BF4\u660E\u4E0D\u80FD\u4E3A\u7A7A");
		AppLog.trace((new StringBuilder(":")).append(noNullValidate).toString());
		if(!noNullValidate)
		{
			// Typed text goes through Uri.encode so spaces and reserved characters cannot break
			// the URL. gender, timeSlot, patientName and doctorName are inserted unencoded.
			String url = MessageFormat.format(EMPTY_VALIDATE_FAIL, new Object[] {
				Uri.encode(nameField.getText().toString()), registration.gender, Uri.encode(ageField.getText().toString()), Uri.encode(idCardField.getText().toString()), Uri.encode(insuranceNoField.getText().toString()), Uri.encode(phoneField.getText().toString()), Uri.encode(addressField.getText().toString()), Uri.encode(visitDateField.getText().toString()), registration.timeSlot, registration.patientName, 
				registration.doctorName, Uri.encode(remarkField.getText().toString())
			});
			AppLog.trace((new StringBuilder("url:")).append(url).toString());
			(new SubmitTask(registration)).execute(new String[] {
				url
			});
		}
	}

	final Registration registration;
	/**
	 * The eight fields are kept so their text is read at click time, not when the listener is
	 * built.
	 */
	private final EditText nameField;
	private final EditText ageField;
	private final EditText idCardField;
	private final EditText insuranceNoField;
	private final EditText phoneField;
	private final EditText addressField;
	private final EditText visitDateField;
	private final EditText remarkField;

	RegistrationSubmitListener(Registration registration, EditText nameField, EditText ageField, EditText idCardField, EditText insuranceNoField, EditText phoneField, EditText addressField, EditText visitDateField
	,EditText remarkField)
	{
		this.registration = registration;
		this.nameField = nameField;
		this.ageField = ageField;
		this.idCardField = idCardField;
		this.insuranceNoField = insuranceNoField;
		this.phoneField = phoneField;
		this.addressField = addressField;
		this.visitDateField = visitDateField;
		this.remarkField = remarkField;
		
	}
}
