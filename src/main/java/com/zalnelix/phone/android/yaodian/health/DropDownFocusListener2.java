/*
 * Opens nameInput's suggestion drop-down as soon as the watched view gains focus. Losing focus
 * does nothing here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class DropDownFocusListener2
	implements android.view.View.OnFocusChangeListener
{

	public void onFocusChange(View view, boolean hasFocus)
	{
		if(hasFocus)
			registration.nameInput.showDropDown();
	}

	final Registration registration;

	DropDownFocusListener2(Registration registration)
	{
		this.registration = registration;
	}
}
