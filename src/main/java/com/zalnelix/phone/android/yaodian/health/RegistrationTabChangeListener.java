/*
 * Updates the registration screen on a tab change. It resets each tab indicator's background and
 * hides the header, then uses the tab tag to set the title and the result panel's visibility. Tags
 * are matched against tabTags by index, so tabTags and tabTitles need at least three entries in
 * the same order.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;

class RegistrationTabChangeListener implements OnTabChangeListener {
	final Registration	registration;
	
	RegistrationTabChangeListener(Registration registration) {
		this.registration = registration;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onTabChanged(String tabId) {
		TabWidget	tabWidget	= registration.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View v = tabWidget.getChildAt(i);
			if (registration.tabHost.getCurrentTab() == i) {
				v.setBackgroundDrawable(registration.getResources().getDrawable(android.R.color.transparent));
			} else {
				v.setBackgroundResource(android.R.color.transparent);
			}
		}
		// The header is hidden on every tab change, and nothing in this listener shows it again.
		if (registration.headerLayout.getVisibility() == View.VISIBLE) {
			registration.headerLayout.setVisibility(View.GONE);
		}
		if (tabId.equals(registration.tabTags[0])) {
			registration.resultPanel.setVisibility(View.GONE);
			registration.currentTabTag = registration.tabTags[0];
			registration.titleView.setText(registration.tabTitles[0]);
		} else if (tabId.equals(registration.tabTags[1])) {
			registration.resultPanel.setVisibility(View.VISIBLE);
			registration.currentTabTag = registration.tabTags[1];
			registration.nameInput.setHint("挂号者姓名...");			
			registration.titleView.setText(registration.tabTitles[1]);

		} else if (tabId.equals(registration.tabTags[2])) {
			registration.resultPanel.setVisibility(View.GONE);
			registration.titleView.setText(registration.tabTitles[2]);
			WebView wv = (WebView)registration.findViewById(R.id.registration_org_browser);
		    wv.setVisibility(View.VISIBLE);
		      wv.loadUrl(registration.getString(R.string.image_portal_host) + "/image/changzhou/typenews.asp.htm"); 
	    }
	}
}
