/*
 * Stand-in for the map SDK's coordinate converter (outside code that no registry serves).
 */
package com.sydedex.mapapi;

final class CoordinateConverter {

	/** The point with its raw coordinates (1/3600000 degree) worked out from its microdegrees. */
	static GeoPoint convert(GeoPoint point) {
		return new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6(), point.getLatitudeE6() * 36L / 10L,
				point.getLongitudeE6() * 36L / 10L);
	}
}
