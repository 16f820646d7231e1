/*
 * Stand-in for the map SDK's point of interest (outside code that no registry serves):
 * a() name, b() address, c() point, h() id.
 */
package com.sydedex.mapapi;

public class PoiItem {
	private String id;
	private GeoPoint point;
	private String name;
	private String address;

	public PoiItem(String id, GeoPoint point, String name, String address) {
		this.id = id;
		this.point = point;
		this.name = name;
		this.address = address;
	}

	public String a() {
		return name;
	}

	public String b() {
		return address;
	}

	public GeoPoint c() {
		return point;
	}

	public String h() {
		return id;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
