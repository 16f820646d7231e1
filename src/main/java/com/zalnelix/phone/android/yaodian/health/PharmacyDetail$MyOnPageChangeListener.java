/*
 * Slides PharmacyDetail's cursor image between tab positions when the pager selects a page. The
 * step distances are copied from the owner's cursor metrics once, in the constructor, so
 * initCursor must run before this listener is created.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 页卡切换监听
 */
public class PharmacyDetail$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	int tabOneX;
	int tabTwoX;
	int tabThreeX;
	
	public PharmacyDetail$MyOnPageChangeListener(PharmacyDetail owner) {
		this.outer = owner;
		// One tab step is the cursor width plus its margin on both sides: offset 20 and width 80
		// give 120, which makes the next two steps 240 and 360.
		this.tabOneX = owner.cursorOffset * 2 + owner.cursorWidth;
		this.tabTwoX = tabOneX * 2;
		this.tabThreeX = tabOneX * 3;
	}
	
	final PharmacyDetail outer;
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		Animation animation = null;
		switch (arg0) {
		case 0:
			if (outer.currentTab == 1) {
				animation = new TranslateAnimation(tabOneX, 0, 0, 0);
			} else if (outer.currentTab == 2) {
				animation = new TranslateAnimation(tabTwoX, 0, 0, 0);
			}
			break;
		case 1:
			if (outer.currentTab == 0)
			{
				animation = new TranslateAnimation(0, tabOneX, 0, 0);
			} else if (outer.currentTab == 2)
			{
				animation = new TranslateAnimation(tabTwoX, tabOneX, 0, 0);
			}
			break;
		default:
			break;
		}
		outer.currentTab = arg0;

		animation.setFillAfter(true);
		animation.setDuration(300);
		outer.cursorImage.startAnimation(animation);
	}

}
