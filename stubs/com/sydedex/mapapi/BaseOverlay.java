/*
 * Stand-in for the map SDK's overlay (outside code that no registry serves): something the
 * MapView draws over the map.
 */
package com.sydedex.mapapi;

import android.graphics.Canvas;

public abstract class BaseOverlay {

	/** Draws this overlay; true asks for another frame. */
	public boolean onDraw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		return false;
	}
}
