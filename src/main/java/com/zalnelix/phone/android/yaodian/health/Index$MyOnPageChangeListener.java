/*
 * Forwards ViewPager page selections to the host Index so its dot indicator follows the selected
 * page. Scroll and scroll-state events are ignored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.support.v4.view.ViewPager;

public class Index$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    public Index$MyOnPageChangeListener(Index index){
        hostIndex=index;
    }
    final Index hostIndex;
    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only pages 0 and 1 write a trace log. Every position, including any beyond 2, still
        // reaches setActiveDot.
        switch(arg0) {
            case 0:
                com.zalnelix.phone.android.yaodian.health.util.AppLog.trace("zhongk 0 ----> ");
                break;
            case 1:
                com.zalnelix.phone.android.yaodian.health.util.AppLog.trace("zhongk 1  ----> ");
                break;
            case 2:
                break;
        }
        hostIndex.setActiveDot(arg0);
    }

}
