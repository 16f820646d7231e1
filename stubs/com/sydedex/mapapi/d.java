/*
 * Stand-in for the map SDK's service settings under their obfuscated name (outside code that no registry serves):
 * where a G's request goes.
 */
package com.sydedex.mapapi;

import java.net.Proxy;

final class d {
	Proxy proxy;
	String url;
	String key;
}
