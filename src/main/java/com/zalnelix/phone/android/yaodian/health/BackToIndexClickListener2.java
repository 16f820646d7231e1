/*
 * Returns from the Registration screen to Index. A click starts Index with an explicit intent and
 * then finishes Registration, so Registration leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class BackToIndexClickListener2
	implements View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(registration, com.zalnelix.phone.android.yaodian.health.Index.class);
		registration.startActivity(intent);
		registration.finish();
	}

	final Registration registration;

	BackToIndexClickListener2(Registration registration)
	{
		this.registration = registration;
	}
}
