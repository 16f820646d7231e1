/*
 * Slides the tab cursor image under the newly selected tab each time the ViewPager changes page,
 * reading and then updating the activity's currentPage and cursor fields. The offsets are computed
 * once in the constructor from the activity's cursorOffset and cursorWidth, so the activity must
 * set those before it creates this listener.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class BMITestActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener
{
	int page1Offset;
	int page2Offset;
	final BMITestActivity activity;
	
	public BMITestActivity$MyOnPageChangeListener(BMITestActivity activity) {
		this.activity = activity;
		// One tab step: the tab width is twice the centring margin plus the cursor width, so
		// cursorOffset 80 and cursorWidth 200 give 360 pixels between adjacent cursor positions.
		page1Offset = (this.activity.cursorOffset * 2 + this.activity.cursorWidth);
	    page2Offset = this.page1Offset * 2;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
		
	@Override
	public void onPageSelected(int index) {
		Animation animation = null;
		// Each TranslateAnimation runs from the old tab's offset to the new tab's, measured from
		// the cursor's starting position, and fill-after keeps the cursor at its end point.
		switch (index) {
		case 0:
			if (this.activity.currentPage == 1) {
				animation = new TranslateAnimation(page1Offset, 0F, 0F, 0F);
			} else if (this.activity.currentPage == 2) {
				//两倍的page1Offset的偏移量
				animation = new TranslateAnimation(page2Offset, 0F, 0F, 0F);
			} 
			break;
			
		case 1:
			if (this.activity.currentPage == 0) {
				animation = new TranslateAnimation(0F, page1Offset, 0F, 0F);
			} else if (this.activity.currentPage == 2) {
				animation = new TranslateAnimation(page2Offset, page1Offset, 0F, 0F);
			} 
			break;
			
		case 2:
			if (this.activity.currentPage == 0) {
				animation = new TranslateAnimation(0F, page2Offset, 0F, 0F);
			} else if (this.activity.currentPage == 1) {
				animation = new TranslateAnimation(page1Offset, page2Offset, 0F, 0F);
			}
			break;
		}	
			
		//保存当前选项卡页数 
		this.activity.currentPage = index;
		animation.setFillAfter(true);
		animation.setDuration(300);
		this.activity.cursor.startAnimation(animation);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
