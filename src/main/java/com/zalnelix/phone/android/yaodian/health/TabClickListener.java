/*
 * Click handler for one tab header that moves the Index ViewPager to the page index the handler
 * was built with.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

public  class TabClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		index.viewPager.setCurrentItem(position);
	}
	
	public TabClickListener(final Index index,int p){
		this.index = index;
		this.position = 0;
		// The page index is stored per handler, so each tab needs its own instance.
		this.position = p;
	}
	private int position ;
	final Index index;

}
