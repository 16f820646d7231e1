/*
 * A fluent description of one tab for ShopTabContentFactory: its tag, an optional content view, a
 * layout id and an optional interceptor. Each setter returns this so calls can be chained.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.view.View;

public class TabSpec {
	final ShopTabContentFactory owner;
	private String tag;
	/**
	 * Boxed so that null means unset. The factory inflates it only when it is set and no content
	 * view was given.
	 */
	private Integer iconResId;
	private View contentView;
	private ViewInterceptor interceptor;

	TabSpec(ShopTabContentFactory owner, String tag) {
		this.owner = owner;
		this.tag = null;
		this.interceptor = null;
		this.tag = tag;
	}

	public TabSpec setIconResId(int iconResId) {
		this.iconResId = iconResId;
		return this;
	}

	public TabSpec setContentView(View contentView) {
		this.contentView = contentView;
		return this;
	}

	public TabSpec setInterceptor(ViewInterceptor interceptor) {
		this.interceptor = interceptor;
		return this;
	}

	public String getTag() {
		return tag;
	}

	public Integer getIconResId() {
		return iconResId;
	}

	public View getContentView() {
		return contentView;
	}

	public ViewInterceptor getInterceptor() {
		return interceptor;
	}
}
