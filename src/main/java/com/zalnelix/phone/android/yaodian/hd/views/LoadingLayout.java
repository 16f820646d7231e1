/*
 * Overlays a loading indicator on a content view inside one RelativeLayout. The content is added
 * at full size, and then setLoadingView adds, once each, a translucent black clickable mask and a
 * centred container that holds a single loading view. Children added later draw on top, so the
 * content should be set before the loading view. show() reveals the mask and container with the
 * enter animation and hides the content unless showContent is true, hide() reverses this, and the
 * showing flag turns repeated calls into no-ops.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LoadingLayout extends RelativeLayout {
	private final Context context;

	private View contentView = null;
	private LinearLayout loadingContainer = null;
	private ImageButton mask = null;
	private Animation enterAnimation = null;
	private Animation exitAnimation = null;

	/**
	 * Alpha of the mask colour on a 0 to 255 scale, so 136 is roughly 53 percent opaque; it is
	 * read only when the mask is first created.
	 */
	private int maskAlpha = 136;

	private boolean showContent = true;
	/**
	 * True between show() and hide(); it guards both, so each change of state runs its animation
	 * only once.
	 */
	private boolean showing = false;

	private final LayoutInflater inflater;

	public LoadingLayout(final Context context) {
		super(context);
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.enterAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		this.exitAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
	}

	public LoadingLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.enterAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		this.exitAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
	}

	public LoadingLayout setContentView(final View content) {
		this.contentView = content;

		final RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// -1 is RelativeLayout.TRUE, so the rule is switched on.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		this.addView(this.contentView, params);
		return this;
	}

	public LoadingLayout setContentLayout(final int layout) {
		// Inflated without a parent, so the root's own layout_ attributes are dropped and the
		// params below decide its size.
		this.contentView = this.inflater.inflate(layout, null);

		final RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		this.addView(this.contentView, params);
		return this;
	}

	public LoadingLayout setLoadingView(final View view) {
		// 设置蒙板，防止在加载时触发contentView
		if (this.mask == null) {
			// Created only on the first call; later calls reuse the same mask and keep its first
			// alpha.
			this.mask = new ImageButton(this.context);
			final ColorDrawable drawable = new ColorDrawable(0xff000000);
			drawable.setAlpha(this.maskAlpha);
			this.mask.setBackgroundDrawable(drawable);

			final RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			this.addView(this.mask, params);
			this.mask.setVisibility(View.GONE);
			this.mask.setClickable(true);
		}

		if (this.loadingContainer == null) {
			this.loadingContainer = new LinearLayout(this.getContext());

			final RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

			this.loadingContainer.setPadding(10, 10, 10, 10);
			this.loadingContainer.setGravity(Gravity.CENTER);

			this.addView(this.loadingContainer, params);
			this.loadingContainer.setVisibility(View.GONE);
		}

		// Clearing first keeps exactly one child, which getLoadingView reads as child 0.
		this.loadingContainer.removeAllViews();

		this.loadingContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		return this;
	}

	/**
	 * 设置在显示Loading时是否显示contentView
	 * 
	 * @param showContent
	 *            如果设置为true，将显示contentView
	 */
	public LoadingLayout setShowContent(final boolean showContent) {
		this.showContent = showContent;

		return this;
	}

	/**
	 * Without an earlier setLoadingView, mask and container are still null, so only the content's
	 * visibility changes here.
	 */
	public void show() {
		if (!this.showing) {
			this.showing = true;

			if (this.contentView != null) {
				// 设置在loading时是否显示内容，利用mask“屏蔽”contentView的事件。
				this.contentView.setVisibility(this.showContent ? View.VISIBLE : View.GONE);
			}

			if (this.mask != null) {
				this.mask.setVisibility(View.VISIBLE);
			}

			if (this.loadingContainer != null) {
				this.loadingContainer.setVisibility(View.VISIBLE);

				if (this.enterAnimation != null) {
					this.loadingContainer.startAnimation(this.enterAnimation);
				}
			}
		}
	}

	public void hide() {
		if (this.showing) {
			this.showing = false;

			if (this.loadingContainer != null) {

				if (this.exitAnimation != null) {
					this.loadingContainer.startAnimation(this.exitAnimation);
				}

				this.loadingContainer.setVisibility(View.GONE);
			}

			if (this.mask != null) {
				this.mask.setVisibility(View.GONE);
			}

			// The content is made visible again, whatever showContent was.
			if (this.contentView != null) {
				this.contentView.setVisibility(View.VISIBLE);
			}
		}
	}

	public View getContentView() {
		return this.contentView;
	}

	/**
	 * Needs setLoadingView to have run first, because the container is only created there.
	 */
	public View getLoadingView() {
		return this.loadingContainer.getChildAt(0);
	}

	/**
	 * Replaces the animation that show() plays; null skips it.
	 */
	public void setEnterAnimation(final Animation animation) {
		this.enterAnimation = animation;
	}

	/**
	 * Replaces the animation that hide() plays on the loading container.
	 */
	public void setExiAnimation(final Animation animation) {
		this.exitAnimation = animation;
	}

	public boolean isShowing() {
		return this.showing;
	}
}
