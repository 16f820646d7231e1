/*
 * Stand-in for the map SDK's time helper (outside code that no registry serves). Times are in milliseconds.
 */
package com.sydedex.mapapi;

final class TimeUtil {

	static long now() {
		return System.currentTimeMillis();
	}

	/** More than maxAge has passed from then to now. */
	static boolean isExpired(long then, long now, long maxAge) {
		return now - then > maxAge;
	}
}
