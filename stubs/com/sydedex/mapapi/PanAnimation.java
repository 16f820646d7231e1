/*
 * Stand-in for the map SDK's pan animation (outside code that no registry serves). No map is rendered, so the frames only
 * ask the view to redraw; when they end the map lands on the target and the locator finishes.
 */
package com.sydedex.mapapi;

import android.view.View;

final class PanAnimation extends MapAnimation {
	private View view;
	private GeoPoint target;
	private MapLocator locator;

	PanAnimation(View view, GeoPoint target, MapLocator locator) {
		super(300, 40);
		this.view = view;
		this.target = target;
		this.locator = locator;
	}

	@Override
	protected void step() {
		if (view != null)
			view.postInvalidate();
	}

	@Override
	protected void onFinish() {
		locator.moveTo(target);
		locator.finish();
	}
}
