/*
 * Stand-in for the map SDK's phone state types (outside code that no registry serves): c is a change told to listeners,
 * StateInfo the phone's radio cell, LocatedState a cell with the location found for it.
 */
package com.sydedex.mapapi;

import android.location.Location;

final class PhoneStateManager {

	static class c {
	}

	static class StateInfo extends c {
	}

	static final class LocatedState extends c {
		final StateInfo info;
		final Location location;

		LocatedState(StateInfo info, Location location) {
			this.info = info;
			this.location = location;
		}
	}
}
