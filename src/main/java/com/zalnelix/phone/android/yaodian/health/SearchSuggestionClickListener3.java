/*
 * Fills the search box with the tapped suggestion and then simulates a tap on the search button,
 * so a suggestion follows the same search path as typed input.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

// 搜索建议点击事件
class SearchSuggestionClickListener3 implements AdapterView.OnItemClickListener
{
	final PhysicalTest outerInstance;
	private final ImageView button;

	SearchSuggestionClickListener3( PhysicalTest outerInstance, ImageView button)
	{
		this.outerInstance = outerInstance;
		this.button = button;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// Items in the suggestion adapter must be Strings for this cast to succeed.
		outerInstance.searchInput.setText((String) arg0.getItemAtPosition(arg2));
		button.performClick();
	}

}
