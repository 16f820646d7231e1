/*
 * Slides the tab cursor to whichever of the three pager pages is selected. The constructor reads
 * the activity's cursorOffset and cursorWidth, so it must be built after they are set.
 * onPageSelected animates from the offset of activity.currentPage to the offset of the new page,
 * then stores the new page there.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AuditionTestActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	final AuditionTestActivity activity;
	
	int page1Offset;
	
	int page2Offset;
	
	public AuditionTestActivity$MyOnPageChangeListener(AuditionTestActivity activity) {
		this.activity = activity;
        // 设置1号页卡和2号页卡的偏移量
        page1Offset = activity.cursorOffset * 2 + activity.cursorWidth;
        page2Offset = page1Offset * 2;
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
    	Animation animation = null;
        switch (position) {
        case 0:
            if (activity.currentPage == 1) {
                animation = new TranslateAnimation(page1Offset, 0, 0, 0);
            }
            else if (activity.currentPage == 2) {
                animation = new TranslateAnimation(page2Offset, 0, 0, 0);
            }
            break;
        case 1:
            if (activity.currentPage == 0) {
                animation = new TranslateAnimation(0, page1Offset, 0, 0);
            }
            else if (activity.currentPage == 2) {
                animation = new TranslateAnimation(page2Offset, page1Offset, 0, 0);
            }

            break;
        case 2:
            if (activity.currentPage == 0) {
                animation = new TranslateAnimation(0, page2Offset, 0, 0);
            }
            else if (activity.currentPage == 1) {
                animation = new TranslateAnimation(page1Offset, page2Offset, 0, 0);
            }
            break;
        }
        activity.currentPage = position;
        // Fill-after keeps the cursor at its end offset, so the next animation starts where this
        // one stopped.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursor.startAnimation(animation);
	}

}
