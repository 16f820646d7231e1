/*
 * Runs a search for Registration with the URL in urls[0] through dataManager. onPreExecute shows
 * contentLayout. On completion contentLayout and headerLayout are hidden. Then either headerLayout
 * comes back with a no-result text, or the results replace resultItems and listView is shown.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

class SearchTask2 extends AsyncTask
{

	protected ArrayList search(String urls[])
	{
		return registration.dataManager.getSearchResults(urls[0]);
	}

	protected void showResults(ArrayList results)
	{
		super.onPostExecute(results);
		registration.contentLayout.setVisibility(View.GONE);
		if(registration.headerLayout.getVisibility() == View.VISIBLE)
			registration.headerLayout.setVisibility(View.GONE);
		// Null and empty results are handled alike. The previous resultItems stay in the adapter,
		// and listView visibility is not changed here.
		if(results == null || results.size() == 0)
		{
			TextView nullTip = (TextView)registration.findViewById(2131231387);
			registration.headerLayout.setVisibility(View.VISIBLE);
			nullTip.setText(registration.getString(2131427724));
		} else
		{
			// String.valueOf turns an unset prefix into the text "null" rather than throwing.
			AppLog.trace((new StringBuilder(String.valueOf(prefix))).append(results.toString()).toString());
			// Clearing before adding makes each search replace the previous list.
			registration.resultItems.clear();
			registration.resultItems.addAll(results);
			registration.resultAdapter.notifyDataSetChanged();
			registration.listView.setVisibility(View.VISIBLE);
		}
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		registration.contentLayout.setVisibility(View.VISIBLE);
	}

	protected Object doInBackground(Object params[])
	{
		return search((String[])params);
	}

	protected void onPostExecute(Object result)
	{
		showResults((ArrayList)result);
	}

	final Registration registration;
	String prefix;

	SearchTask2(Registration registration){
		super();
		this.registration = registration;
	}
}
