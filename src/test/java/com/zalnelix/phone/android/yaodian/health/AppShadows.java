package com.zalnelix.phone.android.yaodian.health;

import android.app.TabActivity;
import android.widget.AbsSpinner;
import android.widget.TabHost;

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
}
