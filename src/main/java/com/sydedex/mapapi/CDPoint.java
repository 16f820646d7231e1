/*
 * A plain mutable holder for two public double fields, a and b.
 */
package com.sydedex.mapapi;

public class CDPoint {

	public double a;

	public double b;
}
