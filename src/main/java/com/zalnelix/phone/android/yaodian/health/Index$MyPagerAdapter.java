/*
 * Serves a fixed list of page Views to a ViewPager. Each page's key object is the View itself: it
 * is added to the pager when instantiated and removed when destroyed. Paging state is never saved
 * or restored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class Index$MyPagerAdapter extends PagerAdapter {
    public Index$MyPagerAdapter(Index index, List pages){
        hostActivity=index;
        this.pages=pages;
    }
    final Index hostActivity;
    public List pages;  
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) pages.get(arg1));  
    }  
    @Override
    public void finishUpdate(View arg0) {
        
    }
    
    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) { 
        ((ViewPager) arg0).addView((View) pages.get(arg1), 0);  
        // Returning the View itself as the key is what lets isViewFromObject compare by reference.
        return pages.get(arg1);  
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Reference equality holds only because instantiateItem hands back the page View as its
        // key.
        return arg0==arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
        
    }

}
