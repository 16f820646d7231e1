/*
 * Moves the map selection back by one marker. The tapped button is disabled once the first marker
 * is reached; for example, index 1 moves to 0 and the button turns off.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 
 * 提取自AroundMapMode
 *
 */
class PrevButtonClickListener implements View.OnClickListener {
		final AroundMapMode activity;

		PrevButtonClickListener(AroundMapMode activity2) {
			this.activity = activity2;
		}
		@Override
		public void onClick(View v) {
			int index = activity.poiOverlay.getSelectedIndex();
			if (index == 0) {
				v.setEnabled(false);
			} else {
				activity.poiOverlay.setSelectedIndex(index - 1);
				if (index - 1 == 0) {
					v.setEnabled(false);
				}
			}
		}
	}
