/*
 * Draws one marker per page in a row, and highlights the one whose index equals activeDot. Each
 * setter stores its value and asks for a redraw. The setters that change the view's size also ask
 * for layout, because onMeasure works out the width from the dot count, the dot size and the
 * spacing. onDraw moves left to right from the left padding and uses the drawable's intrinsic size
 * when it has one, or an 8 pixel circle otherwise.
 */
package com.zalnelix.phone.android.yaodian.hd.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

//翻页指示：一排圆点，当前页的圆点高亮
public class PageIndicator extends View {
	private static final int[] STATE_ACTIVE = { android.R.attr.state_selected };
	private static final int[] STATE_NORMAL = {};
	// Dot size when no drawable is set.
	private static final int DOT_SIZE = 8;

	private int dotCount = 1;
	private int activeDot = 0;
	private int dotSpacing = 0;
	private Drawable dotDrawable = null;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageIndicator(Context context) {
		super(context);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDotCount(int count) {
		dotCount = count;
		requestLayout();
		invalidate();
	}

	public void setDotDrawable(Drawable drawable) {
		dotDrawable = drawable;
		requestLayout();
		invalidate();
	}

	public void setDotSpacing(int spacing) {
		dotSpacing = spacing;
		requestLayout();
		invalidate();
	}

	public void setActiveDot(int index) {
		activeDot = index;
		// Only the highlight changes, not the size, so no layout is requested. An index outside 0
		// to dotCount-1 leaves every dot unhighlighted.
		invalidate();
	}

	private int dotWidth() {
		return dotDrawable != null && dotDrawable.getIntrinsicWidth() > 0 ? dotDrawable.getIntrinsicWidth() : DOT_SIZE;
	}

	private int dotHeight() {
		return dotDrawable != null && dotDrawable.getIntrinsicHeight() > 0 ? dotDrawable.getIntrinsicHeight() : DOT_SIZE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: 5 dots of 8 px with spacing 4 and no padding give 5*8 + 4*4 = 56. Zero dots
		// give 0, because the gap count is clamped at 0.
		int width = getPaddingLeft() + getPaddingRight() + dotCount * dotWidth() + Math.max(dotCount - 1, 0) * dotSpacing;
		int height = getPaddingTop() + getPaddingBottom() + dotHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = dotWidth();
		int height = dotHeight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < dotCount; i++) {
			boolean active = i == activeDot;
			if (dotDrawable != null) {
				// A selector drawable shows its selected state; a plain one is dimmed when not active.
				dotDrawable.setState(active ? STATE_ACTIVE : STATE_NORMAL);
				dotDrawable.setAlpha(active ? 255 : 96);
				dotDrawable.setBounds(left, top, left + width, top + height);
				dotDrawable.draw(canvas);
			} else {
				paint.setColor(active ? Color.WHITE : Color.GRAY);
				// The circle is centred in its slot, and its radius is half the slot's shorter
				// side, so a 10x8 slot gets radius 4.
				canvas.drawCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, paint);
			}
			left += width + dotSpacing;
		}
	}
}
