/*
 * On the first getView, asks the factory for a view using the label as the tag, then caches it.
 * Later calls reuse the cached view, switching its visibility between VISIBLE and GONE.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.view.View;
import android.widget.TabHost;

class TabItemImpl implements TabItem {
	final TabLayout layout;

	private final CharSequence label;
	private TabHost.TabContentFactory factory;
	private View view;

	public  TabItemImpl(TabLayout layout, CharSequence label, TabHost.TabContentFactory factory) {
		this.layout = layout;
		this.label = label;
		this.factory = factory;
	}

	@Override
	public View getView() {
		if (view == null) {
			view = factory.createTabContent(label.toString());
		}
		view.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void hide() {
		// Calling this before the first getView throws NullPointerException, because no view
		// exists yet.
		view.setVisibility(View.GONE);
	}
}
