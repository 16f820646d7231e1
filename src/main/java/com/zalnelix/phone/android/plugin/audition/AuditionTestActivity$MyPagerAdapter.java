/*
 * Serves the page views that the activity passes in, in list order, and uses each view as its own
 * page key.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AuditionTestActivity$MyPagerAdapter extends PagerAdapter {
	
	final AuditionTestActivity activity;
	
	public List views;

	public AuditionTestActivity$MyPagerAdapter(AuditionTestActivity activity, List views) {
		super();
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		/*
		 * 返回的是页卡的数量
		 */
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is saved, and restoreState ignores whatever it is
		// given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
