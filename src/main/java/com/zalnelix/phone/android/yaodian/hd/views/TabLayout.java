/*
 * A FrameLayout that shows one tab's content at a time. Tabs come in as TabBuilder objects through
 * newTab and addTab; they are kept in order in tabs, their labels go into tags, and the first one
 * added becomes current. setCurrentTab hides the previous tab's item, plays the out animation on
 * the old view and fetches the new view from the tab's item. The first time that view has no
 * parent, it is added as a full-size child and cached by label. Then the in animation plays and
 * the listener is told. Labels double as tags for lookup.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.zalnelix.phone.android.yaodian.health.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 限定：子视图容器一次只能加入一个视图。 用于实现类似于Android的选项卡。
 */
@SuppressWarnings("unchecked")
public class TabLayout extends FrameLayout {
	private static final String TAG = "TabLayout";

	/** 当前标签索引iIndex */
	protected int currentTab = -1;
	/** 当前显示标签内容视图 */
	private View currentView = null;
	/** 选项卡模型 */
	private List tabs = new ArrayList(2);

	/** 进入动画 */
	private Animation inAnimation = null;

	/** 离开动画 */
	private Animation outAnimation = null;

	/** 所有标签内容视图(懒载入) */
	private LinkedHashMap tabViews = new LinkedHashMap(2);

	/** 注册的Tag */
	private List tags = new ArrayList(2);

	/** 标签事件监听器 */
	private TabHost.OnTabChangeListener tabChangeListener;

	public TabLayout(final Context context) {
		super(context);

		this.init();
	}

	public TabLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		this.init();

		// Styleable index 0 picks the in animation and index 1 the out animation, each falling
		// back to the platform fade.
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);

		this.inAnimation = AnimationUtils.loadAnimation(context, array.getResourceId(0, android.R.anim.fade_in));
		this.outAnimation = AnimationUtils.loadAnimation(context, array.getResourceId(1, android.R.anim.fade_out));
		array.recycle();
	}

	private void init() {
		// 使View能够得到焦点
		this.setFocusableInTouchMode(true);
		// Focus goes to a child first, and to this layout only when no child takes it.
		this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		this.currentTab = -1;
		this.currentView = null;
	}

	public List getTags() {
		return this.tags;
	}

	public int getCurrentTab() {
		return this.currentTab;
	}

	/**
	 * @return currentTag; null if no tab.
	 */
	public String getCurrentTag() {
		return this.currentTab >= 0 && this.currentTab < this.tabs.size() ? ((TabBuilder) this.tabs
				.get(this.currentTab)).getLabel() : null;
	}

	public View getCurrentView() {
		return this.currentView;
	}

	public View getTabView(final String tag) {
		// Returns null for a tab that has not been shown yet, since views are cached only when
		// they first become current.
		return (View) this.tabViews.get(tag);
	}

	public View getTabViewAt(final int index) {
		return (View) this.tabViews.get(((TabBuilder) this.tabs.get(index)).getLabel());
	}

	/*****************************************************************************************************************
	 * 模型处理
	 ****************************************************************************************************************/

	public TabBuilder newTab(final String label) {
		return new TabBuilder(this, label);
	}

	public void addTab(final TabBuilder tab) {
		if (tab.tabItem == null) {
			throw new IllegalArgumentException("you must specify a way to create the tab content");
		}

		Log.i(TAG, "addTab tag=" + tab.getLabel());

		this.tabs.add(tab);

		final String tag = tab.getLabel();
		this.tags.add(tag);

		// Only the first added tab is selected automatically; later additions leave the current
		// tab alone.
		if (this.currentTab == -1) {
			this.setCurrentTab(0);
		}
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void dispatchWindowFocusChanged(final boolean hasFocus) {
		// Only the current tab's view is told; super is not called.
		if (this.currentView != null) {
			this.currentView.dispatchWindowFocusChanged(hasFocus);
		}
	}

	public void setCurrentTabByTag(final String tag) {
		for (int i = 0; i < this.tabs.size(); i++) {
			// Stops at the first tab whose label equals the tag; an unknown tag leaves the current
			// tab unchanged.
			if (((TabBuilder) this.tabs.get(i)).getLabel().equals(tag)) {
				this.setCurrentTab(i);
				break;
			}
		}
	}

	/**
	 * 设置当前标签index为 index,当index<0 OR >index最大值时不进行改变
	 */
	public void setCurrentTab(final int index) {
		// Reselecting the current index returns early, so no animation runs and the listener is
		// not called.
		if (index < 0 || index >= this.tabs.size() || index == this.currentTab) {
			return;
		}

		if (this.currentTab != -1) {
			((TabBuilder) this.tabs.get(this.currentTab)).tabItem.hide();
		}

		this.currentTab = index;
		final TabBuilder tab = (TabBuilder) this.tabs.get(index);

		if (this.currentView != null && this.outAnimation != null) {
			this.currentView.startAnimation(this.outAnimation);
		}
		this.currentView = tab.tabItem.getView();

		if (this.currentView.getParent() == null) {
			// currentTab already points at the new tab here, so the cache key is the new tab's
			// label.
			this.tabViews.put(this.getCurrentTag(), this.currentView);
			this.addView(this.currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		}

		if (this.inAnimation != null) {
			this.currentView.startAnimation(this.inAnimation);
		}

		this.dispatchTabChanged();
	}

	public void setInAnimation(final Animation animation) {
		this.inAnimation = animation;
	}

	public void setOutAnimation(final Animation animation) {
		this.outAnimation = animation;
	}

	private void dispatchTabChanged() {
		if (this.tabChangeListener != null) {
			this.tabChangeListener.onTabChanged(this.getCurrentTag());
		}
	}
}
