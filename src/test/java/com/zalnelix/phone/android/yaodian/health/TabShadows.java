package com.zalnelix.phone.android.yaodian.health;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabActivity, TabHost and TabSpec run their own code. Robolectric's default shadows keep the
 * tab specs aside: addTab adds no indicator view for a text indicator and getTabHost returns a host
 * of its own, so the tab screens (BaseTabActivity.addTabView on getTabWidget().getChildAt(i)) fail.
 * Every test uses them: src/test/resources/robolectric.properties names them.
 */
public final class TabShadows {
	private TabShadows() {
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
}
