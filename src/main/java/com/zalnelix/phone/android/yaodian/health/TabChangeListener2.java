/*
 * On a tab switch, restyles the tabs and hides the load-more bottom bar if it is shown. For the
 * first tab it also sets the search hint and title, and starts a LoadMoreAidTask when no items are
 * loaded yet.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class TabChangeListener2 implements TabHost.OnTabChangeListener {
	final ChildFAid aid;

	TabChangeListener2(ChildFAid a) {
		aid = a;
	}

	public void onTabChanged(String tabId) {
		// 刷新Tab样式
		aid.updateTabStyles(aid.tabHost,
				aid.tabWidget, aid.tabIcons, aid.tabIconsSelected);

		// 隐藏[加载更多]
		boolean bShown = aid.bottomBar.getVisibility() == View.VISIBLE;
		if (bShown)
			aid.bottomBar.setVisibility(View.GONE);

		if (tabId.equals(aid.tabTitles[0])) {
			aid.searchInput.setHint("描述...");
			aid.titleText.setText(aid.tabLabels[0]);

			// 切换Tab自动加载
			if (aid.items == null || aid.items.size() == 0)
				new LoadMoreAidTask(aid).execute();
		}
	}
}
