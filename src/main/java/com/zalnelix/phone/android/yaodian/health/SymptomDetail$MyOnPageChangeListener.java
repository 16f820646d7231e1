/*
 * Slides the tab cursor under SymptomDetail's four-page ViewPager when the selected page changes.
 * The constructor turns the cursor width and side offset into a one-tab step and its multiples for
 * two and three tabs. onPageSelected builds a translation from the previous page's position,
 * stored in detail.currentPage, to the new page's position. It then records the new page on the
 * activity and runs a 300 ms animation that stays at its end point. It must be constructed after
 * initCursor has set cursorWidth and cursorOffset.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SymptomDetail$MyOnPageChangeListener implements OnPageChangeListener {
	final SymptomDetail detail;
	int offset1;
	int offset2;
	int offset3;

	public SymptomDetail$MyOnPageChangeListener(SymptomDetail detail) {
		this.detail = detail;
		// One step equals a quarter of the screen when the margins divide evenly. For example,
		// with a 480 px screen and a 60 px cursor, cursorOffset is 30, so offset1 = 120, offset2 =
		// 240 and offset3 = 360.
		offset1 = detail.cursorWidth + detail.cursorOffset * 2;
		offset2 = offset1 * 2;
		offset3 = offset1 * 3;
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		// X positions are measured from page 0's start, so moving from page a to page b animates
		// from a·step to b·step; for example, page 2 to page 1 goes from 240 to 120.
		switch (position) {
		case 0:
			if (detail.currentPage == 1) {
				animation = new TranslateAnimation(offset1, 0, 0, 0);
			} else if (detail.currentPage == 2) {
				animation = new TranslateAnimation(offset2, 0, 0, 0);
			} else if (detail.currentPage == 3) {
				animation = new TranslateAnimation(offset3, 0, 0, 0);
			}
			break;
		case 1:
			if (detail.currentPage == 0) {
				animation = new TranslateAnimation(0, offset1, 0, 0);
			} else if (detail.currentPage == 2) {
				animation = new TranslateAnimation(offset2, offset1, 0, 0);
			} else if (detail.currentPage == 3) {
				animation = new TranslateAnimation(offset3, offset1, 0, 0);
			}
			break;
		case 2:
			if (detail.currentPage == 0) {
				animation = new TranslateAnimation(0, offset2, 0, 0);
			} else if (detail.currentPage == 1) {
				animation = new TranslateAnimation(offset1, offset2, 0, 0);
			} else if (detail.currentPage == 3) {
				animation = new TranslateAnimation(offset3, offset2, 0, 0);
			}
			break;
		case 3:
			if (detail.currentPage == 0) {
				animation = new TranslateAnimation(0, offset3, 0, 0);
			} else if (detail.currentPage == 1) {
				animation = new TranslateAnimation(offset1, offset3, 0, 0);
			} else if (detail.currentPage == 2) {
				animation = new TranslateAnimation(offset2, offset3, 0, 0);
			}
		}
		// Stored before the animation starts, so the next selection animates from this page.
		detail.currentPage = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		detail.cursorImage.startAnimation(animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
