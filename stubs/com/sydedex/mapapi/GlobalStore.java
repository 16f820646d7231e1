/*
 * Stand-in for the map SDK's global state (outside code that no registry serves): whether the map service lets the map
 * run its animations, true until the service answers otherwise (see C).
 */
package com.sydedex.mapapi;

final class GlobalStore {
	private static final GlobalStore instance = new GlobalStore();
	private boolean enabled = true;

	static GlobalStore e() {
		return instance;
	}

	void b(boolean enabled) {
		this.enabled = enabled;
	}

	static boolean isEnabled() {
		return instance.enabled;
	}
}
