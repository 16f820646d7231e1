/*
 * Reopens the suggestion drop-down of Registration's nameInput on click, but only while that field
 * has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class DropDownClickListener3
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		if(registration.nameInput.isFocused())
			registration.nameInput.showDropDown();
	}

	final Registration registration;

	DropDownClickListener3(Registration registration)
	{
		this.registration = registration;
	}
}
