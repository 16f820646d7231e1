/*
 * Supplies the four prebuilt page views of HdfHospitalDetail to its ViewPager, adding a page's
 * view to the pager when it is instantiated and removing it when destroyed. The page views
 * themselves serve as the pager's item keys.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class HdfHospitalDetail$MyPagerAdapter extends PagerAdapter {
    final HdfHospitalDetail hospitalDetail;

	public List pageViews;

    public HdfHospitalDetail$MyPagerAdapter(HdfHospitalDetail hdfHospitalDetail, List pageViews) {
        super();
        this.hospitalDetail = hdfHospitalDetail;
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View)pageViews.get(position));
    }

    @Override
    public void finishUpdate(View container) {
        
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * Each view is inserted at child index 0 and returned as its own key, which is why
     * isViewFromObject can compare by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView((View)pageViews.get(position), 0);  
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view==object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so there is nothing to restore.
        return null;
    }

    @Override
    public void startUpdate(View container) {          
    }
}
