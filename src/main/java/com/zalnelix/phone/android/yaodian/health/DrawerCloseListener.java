/*
 * When the drawer closes, restores the top background and shows the left animated view in place of
 * the right one.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final Index owner;

	DrawerCloseListener(Index wherever) {
		owner = wherever;
	}

	@Override
	public void onDrawerClosed() {
		owner.gifContainer.setBackgroundResource(R.drawable.top);
		owner.leftGifView.setVisibility(View.VISIBLE);
		owner.rightGifView.setVisibility(View.GONE);
	}
}
