/*
 * Stand-in for the GIF view library (outside code that no registry serves): an ImageView that
 * shows the GIF's first frame, decoded by the resource loader; it does not animate.
 */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifImage(int resId) {
		setImageResource(resId);
	}

	/** Only the first frame is shown, so every type looks the same. */
	public void setGifImageType(GifImageType type) {
	}
}
