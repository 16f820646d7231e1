/*
 * Stand-in for the map SDK's controller (outside code that no registry serves): it moves the
 * MapView's centre and sets its zoom. Nothing is rendered, so there is nothing to animate: a
 * move is a jump.
 */
package com.sydedex.mapapi;

import com.sydedex.minimap.map.vmap.TileMath;

public class MapController {
	final MapView owner;

	MapController(MapView owner) {
		this.owner = owner;
	}

	/** Sets the centre. */
	public void a(GeoPoint point) {
		jumpTo(point);
	}

	/** Centres on a point of interest. */
	public void b(GeoPoint point) {
		animateTo(point);
	}

	public void animateTo(GeoPoint point) {
		jumpTo(point);
	}

	public void setZoom(int zoom) {
		owner.zoom = (int) TileMath.clamp(zoom, TileMath.MIN_ZOOM, TileMath.MAX_ZOOM);
		owner.requestLayout();
		owner.invalidate();
	}

	void jumpTo(GeoPoint point) {
		owner.center = point;
		owner.requestLayout();
		owner.invalidate();
	}
}
