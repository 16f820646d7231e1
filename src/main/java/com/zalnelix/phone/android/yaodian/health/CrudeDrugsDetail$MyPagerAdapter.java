/*
 * Serves a fixed list of prebuilt views to a ViewPager through the older View-container callbacks.
 * instantiateItem adds the page's view to the pager and returns that same view as the page key, so
 * isViewFromObject can compare by identity. destroyItem removes the view again, and no pager state
 * is saved or restored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CrudeDrugsDetail$MyPagerAdapter extends PagerAdapter
{

    /**
     * This is the owner's own list object. Pages added or removed later are only reflected after
     * the pager is notified of the data change.
     */
    public List pages;
    final CrudeDrugsDetail owner;

    /**
     * @param owner  the CrudeDrugsDetail that owns this CrudeDrugsDetail$MyPagerAdapter
     */
    public CrudeDrugsDetail$MyPagerAdapter(CrudeDrugsDetail owner, List pages)
    {
        super();
        this.owner = owner;
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)this.pages.get(position));

    }

    @Override
    public void finishUpdate(View container)
    {

    }

    @Override
    public int getCount()
    {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView((View)this.pages.get(position), 0);
        // Returning the view itself is what makes the identity check in isViewFromObject work.
        return this.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void startUpdate(View container)
    {

    }

}
