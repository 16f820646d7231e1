/*
 * Closes the SearchResult screen on click by finishing the activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class FinishClickListener4
	implements View.OnClickListener
{

	public void onClick(View view)
	{
		searchResult.finish();
	}

	final SearchResult searchResult;

	FinishClickListener4(SearchResult searchResult)
	{
		this.searchResult = searchResult;
	}
}
