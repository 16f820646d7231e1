/*
 * Animates the tab cursor of HdfHospitalDetail so it slides under whichever of the four pager
 * pages becomes selected. The constructor derives fixed x positions for pages 1 to 3 from the
 * activity's cursorOffset and imageWidth. Each selection animates from the position of the
 * activity's currentPage to that of the new page, then records the new page there.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class HdfHospitalDetail$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
	/**
	 * Distance in pixels from the cursor's page-0 spot to page 1; e.g. a 480 px screen and a 60 px
	 * image give cursorOffset 30, so offsetOne is 30*2+60 = 120, a quarter of the screen, with
	 * offsetTwo 240 and offsetThree 360.
	 */
	int offsetOne;
	int offsetTwo;
	int offsetThree;
	
	final HdfHospitalDetail hospitalDetail;
	
	/**
	 * The offsets are computed once here, so the activity's initCursor must already have set
	 * cursorOffset and imageWidth; later changes to those fields are not seen by this listener.
	 */
	public HdfHospitalDetail$MyOnPageChangeListener(HdfHospitalDetail hdfHospitalDetail) {
		super();
		this.hospitalDetail = hdfHospitalDetail;
		this.offsetOne = hdfHospitalDetail.cursorOffset * 2 + hdfHospitalDetail.imageWidth;
		this.offsetTwo = this.offsetOne * 2;
		this.offsetThree = this.offsetOne * 3;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
        // The animation's x values are relative to the cursor view's own layout spot, which is
        // page 0, so an offset of 0 means page 0; e.g. moving from page 2 to page 1 translates
        // from offsetTwo to offsetOne.
        Animation animation = null;  
        switch (position) {  
        case 0:  
            if (hospitalDetail.currentPage == 1) {  
                animation = new TranslateAnimation(offsetOne, 0, 0, 0);   
            } else if (hospitalDetail.currentPage == 2) {  
                animation = new TranslateAnimation(offsetTwo, 0, 0, 0);   
            } else if (hospitalDetail.currentPage == 3) {  
                animation = new TranslateAnimation(offsetThree, 0, 0, 0);   
            } 
            break;  
        case 1:  
            if (hospitalDetail.currentPage == 0) {  
                animation = new TranslateAnimation(0, offsetOne, 0, 0);   
            } else if (hospitalDetail.currentPage == 2) {  
                animation = new TranslateAnimation(offsetTwo, offsetOne, 0, 0);   
            } else if (hospitalDetail.currentPage == 3) {  
                animation = new TranslateAnimation(offsetThree, offsetOne, 0, 0);   
            }
            break;  
        case 2:  
            if (hospitalDetail.currentPage == 0) {  
                animation = new TranslateAnimation(0, offsetTwo, 0, 0);   
            } else if (hospitalDetail.currentPage == 1) {  
                animation = new TranslateAnimation(offsetOne, offsetTwo, 0, 0);   
            } else if (hospitalDetail.currentPage == 3) {  
                animation = new TranslateAnimation(offsetThree, offsetTwo, 0, 0);   
            }
            break;  
        case 3:  
            if (hospitalDetail.currentPage == 0) {  
                animation = new TranslateAnimation(0, offsetThree, 0, 0);   
            } else if (hospitalDetail.currentPage == 1) {  
                animation = new TranslateAnimation(offsetOne, offsetThree, 0, 0);   
            } else if (hospitalDetail.currentPage == 2) {  
                animation = new TranslateAnimation(offsetTwo, offsetThree, 0, 0);   
            }
            break;  	
        }  
        
        // Written before the animation starts so that the next selection begins from this page.
        hospitalDetail.currentPage = position;
        animation.setFillAfter(true);// True:图片停在动画结束位置  
        animation.setDuration(300);  
        hospitalDetail.cursorImage.startAnimation(animation);
	}
}
