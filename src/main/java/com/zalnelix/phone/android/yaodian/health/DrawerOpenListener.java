/*
 * When the drawer opens, switches to the drop background and shows the right animated view in
 * place of the left one.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final Index owner;

	DrawerOpenListener(Index wherever) {
		owner = wherever;
	}

	@Override
	public void onDrawerOpened() {
		owner.gifContainer.setBackgroundResource(R.drawable.top_drop);
		owner.leftGifView.setVisibility(View.GONE);
		owner.rightGifView.setVisibility(View.VISIBLE);
	}
}
