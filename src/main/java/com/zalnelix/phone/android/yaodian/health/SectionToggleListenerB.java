/*
 * Shows or hides a section on click and swaps its toggle icon, choosing the direction from
 * host.updateDisabled rather than the view's visibility.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ImageView;

class SectionToggleListenerB implements View.OnClickListener {
	final MainMore host;
	
	private final ImageView toggleIcon;
	private final View section;
	
	SectionToggleListenerB(MainMore instance, ImageView toggle, View section) {
		this.host = instance;
		
		this.toggleIcon = toggle;
		this.section = section;
	}
	
	@Override
	public void onClick(View v) {
		// A true flag hides the section and sets it false; a false flag shows it and sets it true.
		if ( host.updateDisabled ) {
			toggleIcon.setImageResource(R.drawable.toggle_icon_close);
			section.setVisibility(View.GONE);
			host.updateDisabled = false;
		} else {
			toggleIcon.setImageResource(R.drawable.toggle_icon_open);
			section.setVisibility(View.VISIBLE);
			host.updateDisabled = true;
		}
	}
}
