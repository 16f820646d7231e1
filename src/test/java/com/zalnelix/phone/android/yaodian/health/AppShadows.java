package com.zalnelix.phone.android.yaodian.health;

import android.app.TabActivity;
import android.location.Address;
import android.location.Geocoder;
import android.widget.AbsSpinner;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabActivity, TabHost and TabSpec run their own code. Robolectric's default shadows keep the
 * tab specs aside: addTab adds no indicator view for a text indicator and getTabHost returns a host
 * of its own, so the tab screens (BaseTabActivity.addTabView on getTabWidget().getChildAt(i)) fail.
 * Every test uses them: src/test/resources/robolectric.properties names them.
 */
public final class AppShadows {
	private AppShadows() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}

	/**
	 * Lets a Spinner report its selection as on a device, once after layout. Robolectric's own
	 * shadow also reports it from setSelection, so chained loads (province, city, district) would
	 * each run twice.
	 */
	@Implements(AbsSpinner.class)
	public static class Spinner extends ShadowAdapterView {
	}

	/**
	 * The device's geocoder: it names a spot within 0.01° of a place a test put in {@link #places}.
	 * Robolectric's own names nothing unless the Geocoder instance is told, and the app makes a new
	 * one for each look-up (LocationUtil.toAddress).
	 */
	@Implements(Geocoder.class)
	public static class Places {
		public static final List<Address> places = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			List<Address> found = new ArrayList<Address>();
			for (Address place : places) {
				if (Math.abs(place.getLatitude() - latitude) < 0.01 && Math.abs(place.getLongitude() - longitude) < 0.01) {
					found.add(place);
				}
			}
			return found;
		}
	}
}
