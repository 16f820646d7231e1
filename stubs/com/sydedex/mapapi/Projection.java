/*
 * Stand-in for the map SDK's projection (outside code that no registry serves): Web Mercator
 * (TileMath) around the MapView's centre at its zoom.
 */
package com.sydedex.mapapi;

import android.graphics.Point;

import com.sydedex.minimap.map.vmap.TileMath;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint point, Point out) {
		VMapGeoPoint pixel = world(point);
		VMapGeoPoint center = world(mapView.center);
		if (out == null)
			out = new Point();
		out.set(pixel.a - center.a + mapView.getWidth() / 2, pixel.b - center.b + mapView.getHeight() / 2);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		VMapGeoPoint center = world(mapView.center);
		CDPoint degrees = TileMath.pixelToLatLon(center.a + x - mapView.getWidth() / 2,
				center.b + y - mapView.getHeight() / 2, mapView.zoom);
		return new GeoPoint((int) (degrees.b * 1e6), (int) (degrees.a * 1e6));
	}

	/** toPixels under the SDK's short name. */
	public Point a(GeoPoint point, Point out) {
		return toPixels(point, out);
	}

	/** The pixels that a distance in metres covers at the current zoom. */
	public float a(float meters) {
		return (float) (meters * ((long) TileMath.TILE_SIZE << mapView.zoom) / TileMath.EARTH_CIRCUMFERENCE);
	}

	private VMapGeoPoint world(GeoPoint point) {
		return TileMath.latLonToPixel(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6, mapView.zoom);
	}
}
