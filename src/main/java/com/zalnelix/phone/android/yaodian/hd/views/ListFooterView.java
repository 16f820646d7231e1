/*
 * A list footer row that centres a small text tip with a progress spinner placed before it.
 * setLoading shows the spinner and swaps in a loading text, setNormal hides the spinner and swaps
 * in a plain text, and isLoading reports which of the two ran last.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

//列表下端工具栏
public class ListFooterView extends LinearLayout {
	private static final String TAG = "ListFooterView";

	/**
	 * Set only by setLoading and setNormal, and starts false to match the hidden spinner.
	 */
	private boolean loading = false;
	private TextView tipView = null;
	private ProgressBar progressBar = null;

	public ListFooterView(final Context context) {
		super(context);
		this.initView(context);
	}

	public ListFooterView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public void initView(final Context context) {
		this.setTag(TAG);
		// List-item params, full width and content height, so the view can be added as a row of an
		// AbsListView.
		this.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setGravity(Gravity.CENTER);

		this.tipView = new TextView(context);
		this.tipView.setVisibility(View.VISIBLE);
		this.tipView.setTag("LoadTip");

		this.tipView.setText("\u9410\u7470\u56ae\u9354\u72ba\u6d47\u93c7\u6751\ue64b");
		this.tipView.setGravity(Gravity.CENTER);
		this.tipView.setTextColor(Color.BLACK);
		this.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		this.tipView.setPadding(0, 10, 0, 10);

		this.progressBar = new ProgressBar(context);
		this.progressBar.setTag("loadingbar");
		// Fixed at 32 by 32 pixels, not scaled for screen density.
		this.progressBar.setLayoutParams(new AbsListView.LayoutParams(32, 32));
		this.progressBar.setVisibility(View.GONE);

		// Added first, so in this horizontal layout the spinner sits to the left of the tip.
		this.addView(this.progressBar);
		this.addView(this.tipView);
	}

	public void setLoading(final String loadingTip) {
		this.loading = true;
		this.progressBar.setVisibility(View.VISIBLE);
		this.tipView.setText(loadingTip);
	}

	public void setNormal(final String normalTip) {
		this.loading = false;
		this.progressBar.setVisibility(View.GONE);
		this.tipView.setText(normalTip);
	}

	public boolean isLoading() {
		return this.loading;
	}
}
