/*
 * Stand-in for the map SDK's refreshable layer (outside code that no registry serves).
 */
package com.sydedex.mapapi;

interface Refreshable {
	void refresh();
}
