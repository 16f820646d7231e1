/*
 * Stand-in for the map SDK's activity (outside code that no registry serves): the base of
 * screens that hold a MapView.
 */
package com.sydedex.mapapi;

import android.app.Activity;

public class MapActivity extends Activity {

	public static final int MAP_MODE_VECTOR = 2;

	/** The stand-in draws no map tiles, so every mode looks the same. */
	public void setMapMode(int mode) {
	}
}
