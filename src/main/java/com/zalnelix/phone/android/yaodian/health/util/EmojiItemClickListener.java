/*
 * Inserts the emoji picked from the grid into the activity's contentEdit at the cursor and then
 * hides the grid.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.api.common.ImageAdapter;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final UpdateStatus4KaixinActivity activity;
	
	EmojiItemClickListener(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		EmojiImageGetter emojiImageGetter = new EmojiImageGetter(this);
		activity.contentEdit.setFocusable(true);
		// Builds markup such as <img src='ID'/> from ImageAdapter.mImage[position], and fromHtml
		// hands that ID to EmojiImageGetter, so each mImage entry must print as a resource id.
		Spanned cs = Html.fromHtml("<img src='" + ImageAdapter.mImage[position]
				+ "'/>", emojiImageGetter, null);
		int index = activity.contentEdit.getSelectionStart(); // 获取光标所在位置
		Editable edit = activity.contentEdit.getText(); // 获取EditText的文字
		// Inserting at the selection start keeps any text after the cursor in place.
		edit.insert(index, cs); // 将表情添加到指定位置。
		// The grid closes after each pick.
		activity.shareGrid.setVisibility(View.GONE);
	}
}
