/*
 * Supplies drawables to Html.fromHtml for emoji img tags, treating each src value as a drawable
 * resource id.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.graphics.drawable.Drawable;
import android.text.Html;

class EmojiImageGetter implements Html.ImageGetter {
	final EmojiItemClickListener listener;
	
	EmojiImageGetter(EmojiItemClickListener listener) {
		this.listener = listener;
	}
	@Override
	public Drawable getDrawable(String source) {
		// The src must be a decimal resource id; any other text makes parseInt throw
		// NumberFormatException.
		int rId = Integer.parseInt(source);
		Drawable d = listener.activity.getResources().getDrawable(rId); // 获取drawable
		// Without bounds the drawable would be drawn at zero size inside the text, so it gets its
		// intrinsic size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}

}
