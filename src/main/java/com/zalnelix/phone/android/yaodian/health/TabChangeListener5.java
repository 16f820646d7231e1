/*
 * Reacts to a tab switch on PhysicalTest. It restyles the tab icons, hides contentLayout, records
 * the chosen category in currentType and its title in titleText. It then loads first-level data
 * for that tab only if the tab has none yet. Each tab checks its own cache: firstGroupData for the
 * first, flatData for the second and secondGroupData for the third.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

//标签切换事件
class TabChangeListener5 implements TabHost.OnTabChangeListener
{
	final PhysicalTest outerInstance;

	TabChangeListener5( PhysicalTest outerInstance)
	{
		this.outerInstance = outerInstance;
	}

	@Override
	public void onTabChanged(String tabId)
	{
		// Styles are updated first, so the highlighted icon matches the new tab even when no data
		// loads.
		outerInstance.updateTabStyles(outerInstance.tabHost, outerInstance.tabWidget, outerInstance.tabIcons, outerInstance.tabIconsAlt);
		if (outerInstance.contentLayout.getVisibility() == View.VISIBLE)
		{
			outerInstance.contentLayout.setVisibility(View.GONE);
		}
		
		if (tabId.equals(outerInstance.categoryKeys[0]))
		{
			outerInstance.currentType = outerInstance.categoryKeys[0];
			outerInstance.titleText.setText(outerInstance.categoryTitles[0]);
			// Non-empty data means the tab was loaded before, so nothing is fetched again.
			if(outerInstance.firstGroupData!=null && outerInstance.firstGroupData.size()!=0)
			{
				
				
			}
			else{
				// Each tab requests "first"-level data with its own type, "food", "hea" or "med",
				// the same values that search uses as currentTab.
				new PhysicalTestDataTask( outerInstance).execute("first", "food");	
			}
					
		}
		else if (tabId.equals(outerInstance.categoryKeys[1]))
		{
			outerInstance.currentType = outerInstance.categoryKeys[1];
			outerInstance.titleText.setText(outerInstance.categoryTitles[1]);

			if(outerInstance.flatData!=null&&outerInstance.flatData.size()!=0)
			{
				
			}
			else{
				new PhysicalTestDataTask( outerInstance).execute("first", "hea");
			}
	
			
			
		}
		else if (tabId.equals(outerInstance.categoryKeys[2]))
		{
			// A tabId that matches none of the three keys only restyles the tabs and hides
			// contentLayout.
			outerInstance.currentType = outerInstance.categoryKeys[2];
			outerInstance.titleText.setText(outerInstance.categoryTitles[2]);
			if(outerInstance.secondGroupData!=null && outerInstance.secondGroupData.size()!=0)
			{
				
			}
			else
			{
				new PhysicalTestDataTask( outerInstance).execute("first", "med");	
			}
		
			
		}
		
		
	}
}
