/*
 * Stand-in for the map SDK's cell locator (outside code that no registry serves): it would ask a cell-location server
 * where the phone's cell is; no such server can be had, so it finds no location.
 */
package com.sydedex.mapapi;

import android.location.Location;

import java.net.Proxy;

final class CellLocator {

	CellLocator(PhoneStateManager.StateInfo state, String url, Proxy proxy, String key) {
	}

	Location locate() {
		return null;
	}
}
