/*
 * Stand-in for the map SDK's point (outside code that no registry serves): latitude and
 * longitude in microdegrees, and the SDK's raw form in 1/3600000 degree, Long.MIN_VALUE until
 * CoordinateConverter fills it in.
 */
package com.sydedex.mapapi;

public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;
	private long latitudeRaw = Long.MIN_VALUE;
	private long longitudeRaw = Long.MIN_VALUE;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	GeoPoint(int latitudeE6, int longitudeE6, long latitudeRaw, long longitudeRaw) {
		this(latitudeE6, longitudeE6);
		this.latitudeRaw = latitudeRaw;
		this.longitudeRaw = longitudeRaw;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	long getLatitudeRaw() {
		return latitudeRaw;
	}

	long getLongitudeRaw() {
		return longitudeRaw;
	}
}
