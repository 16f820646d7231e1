/*
 * A SlidingDrawer that sizes itself to its handle and content, rather than to all the space it is
 * given. The constructors read orientation and topOffset from android-namespace XML attributes.
 * onMeasure measures the handle first and gives the content what is left along the sliding axis.
 * It reports handle, offset and content added together along that axis, and the larger of content
 * and handle across it.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Slidingdrawer适当地设置尺寸
 */
public class WrapSlidingDrawer extends SlidingDrawer {

	/**
	 * True when the orientation attribute is vertical or absent.
	 */
	private boolean vertical;
	private int topOffset;

	public WrapSlidingDrawer(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		final int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", SlidingDrawer.ORIENTATION_VERTICAL);
		this.topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);

		this.vertical = orientation == SlidingDrawer.ORIENTATION_VERTICAL;
	}

	public WrapSlidingDrawer(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", SlidingDrawer.ORIENTATION_VERTICAL);
		this.topOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);

		this.vertical = orientation == SlidingDrawer.ORIENTATION_VERTICAL;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		final View handle = this.getHandle();
		final View content = this.getContent();

		// The handle is measured first because its size is subtracted from the space given to the
		// content.
		this.measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		if (this.vertical) {
			// The content keeps the parent's height mode but loses the handle and offset: with an
			// 800 pixel height, a 60 pixel handle and an offset of 20, it is offered 720.
			content.measure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(heightSpecSize - handle.getMeasuredHeight() - this.topOffset, heightSpecMode));

			// Continuing the example, content measured at 400 gives a height of 60 + 20 + 400 =
			// 480.
			heightSpecSize = handle.getMeasuredHeight() + this.topOffset + content.getMeasuredHeight();
			widthSpecSize = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > widthSpecSize) {
				widthSpecSize = handle.getMeasuredWidth();
			}
		} else {
			// The same steps, with width as the sliding axis.
			content.measure(MeasureSpec.makeMeasureSpec(widthSpecSize - handle.getMeasuredWidth() - this.topOffset, widthSpecMode),
					heightMeasureSpec);

			widthSpecSize = handle.getMeasuredWidth() + this.topOffset + content.getMeasuredWidth();
			heightSpecSize = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > heightSpecSize) {
				heightSpecSize = handle.getMeasuredHeight();
			}
		}

		this.setMeasuredDimension(widthSpecSize, heightSpecSize);
	}
}
