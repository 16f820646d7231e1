/*
 * Stand-in for the map SDK's phone state listener (outside code that no registry serves).
 */
package com.sydedex.mapapi;

interface StateListener {
	void onStateChanged(PhoneStateManager.c state);
}
