/*
 * Holds a tab label for a TabLayout. setContent creates the TabItemImpl that builds the tab's view
 * through the given factory; tabItem stays null until then.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.widget.TabHost;

public class TabBuilder {
	final TabLayout layout;
	
	TabItem tabItem;
	private String label;

	TabBuilder(TabLayout layout, String label) {
		this.layout = layout;
		this.label = label;
	}

	public TabBuilder setContent(TabHost.TabContentFactory factory) {
		this.tabItem = new TabItemImpl(this.layout, this.label, factory);
		return this;
	}

	public String getLabel() {
		return this.label;
	}
}
