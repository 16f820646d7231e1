/*
 * Loads the first spinner's items for Registration in the background. On the UI thread it then
 * appends them to departments and refreshes departmentAdapter. When more than one item arrives, it
 * chains a FirstLoadTask with item 1 as the keyword to fill the second spinner.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import java.util.ArrayList;

class CategoriesTask extends AsyncTask
{

	/**
	 * The keywords argument is not read, so execute needs no parameters.
	 */
	protected ArrayList loadCategories(String keywords[])
	{
		return registration.dataManager.getFirstSpinnerItems();
	}

	protected void showCategories(ArrayList list)
	{
		super.onPostExecute(list);
		// A null or empty result leaves departments, patientName and the second spinner untouched.
		if(list != null && list.size() != 0)
		{
			// Items are appended, not replaced, so each run adds its list after whatever
			// departments already holds.
			registration.departments.addAll(list);
			registration.departmentAdapter.notifyDataSetChanged();
			// Item 0 becomes the default patientName. Item 1 is the keyword for the second
			// spinner, which is loaded only when that item exists.
			registration.patientName = (String)registration.departments.get(0);
			if(registration.departments.size() > 1)
			(new FirstLoadTask(registration)).execute(new String[] {
				(String)registration.departments.get(1)
			});
		}
	}

	protected Object doInBackground(Object params[])
	{
		return loadCategories((String[])params);
	}

	protected void onPostExecute(Object result)
	{
		showCategories((ArrayList)result);
	}

	final Registration registration;

	CategoriesTask(Registration registration)
	{
		super();
		this.registration = registration;
	}
}
