/*
 * Declares one method, a, that takes a PhoneStateManager.c object; each implementer supplies what
 * it does.
 */
package com.sydedex.mapapi;

interface A {

	void a(PhoneStateManager.c state);
	
}
