/*
 * Stand-in for the map SDK's cache entry (outside code that no registry serves): a value and when it was last used.
 */
package com.sydedex.mapapi;

final class CacheEntry {
	Object value;
	long lastAccess;
}
