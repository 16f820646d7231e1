/*
 * Shows or hides a section on click, swapping the toggle icon to match and recording the new state
 * in host.aboutEnabled.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ImageView;

class SectionToggleListenerA implements View.OnClickListener {
	final MainMore host;
	
	private final View section;
	private final ImageView toggleIcon;
	
	SectionToggleListenerA(MainMore instance, View section, ImageView toggle) {
		this.host = instance;
		
		this.section = section;
		this.toggleIcon = toggle;
	}
	
	@Override
	public void onClick(View v) {
		// The section's actual visibility decides the direction, so the icon and flag follow the
		// view even if they were out of step.
		if ( section.getVisibility() == View.VISIBLE ) {
			toggleIcon.setImageResource(R.drawable.toggle_icon_close);
			section.setVisibility(View.GONE);
			host.aboutEnabled = false;
		} else {
			toggleIcon.setImageResource(R.drawable.toggle_icon_open);
			section.setVisibility(View.VISIBLE);
			host.aboutEnabled = true;
		}
	}
}
