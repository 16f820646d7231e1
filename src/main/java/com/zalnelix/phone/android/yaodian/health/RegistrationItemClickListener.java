/*
 * Fills the name input with the tapped suggestion's text, then fires a click on the given image
 * view. Choosing an entry therefore runs whatever that view's click handler does.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

class RegistrationItemClickListener implements OnItemClickListener {
	private final ImageView imageView;
	final Registration registration;
	
	RegistrationItemClickListener(Registration registration, ImageView imageView) {
		this.registration = registration;
		this.imageView = imageView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		this.registration.nameInput.setText((String)adapterView.getItemAtPosition(position));
		this.imageView.performClick();
	}
}
