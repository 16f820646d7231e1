/*
 * Stand-in for the map SDK's list base (outside code that no registry serves).
 */
package com.sydedex.mapapi;

import java.util.ArrayList;
import java.util.List;

class ObjectList {
	List items = new ArrayList();

	void append(Object item) {
		items.add(item);
	}

	void remove(Object item) {
		items.remove(item);
	}
}
