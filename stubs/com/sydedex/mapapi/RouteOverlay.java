/*
 * Stand-in for the map SDK's route overlay (outside code that no registry serves): it draws the
 * route as a line; a(MapView) puts it on the map, b(MapView) takes it off.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class RouteOverlay extends BaseOverlay {
	private Route route;
	private final Paint paint = new Paint();

	public RouteOverlay(Context context, Route route) {
		this.route = route;
		paint.setStrokeWidth(4f);
	}

	public void a(MapView mapView) {
		mapView.getOverlays().add(this);
		mapView.invalidate();
	}

	public void b(MapView mapView) {
		mapView.getOverlays().remove(this);
		mapView.invalidate();
	}

	@Override
	public boolean onDraw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		Point from = mapView.m().a(route.from, null);
		Point to = mapView.m().a(route.to, null);
		canvas.drawLine(from.x, from.y, to.x, to.y, paint);
		return false;
	}
}
