/*
 * Stand-in for the map SDK's integer pixel or tile pair (outside code that no registry serves).
 */
package com.sydedex.mapapi;

public class VMapGeoPoint {

	public int a;

	public int b;
}
