/*
 * Loads the second spinner's items for the keyword in keywords[0] off the UI thread. It then
 * replaces Registration.doctors with them and makes item 0 the default doctorName.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import java.util.ArrayList;

class FirstLoadTask extends AsyncTask
{

	protected ArrayList loadItems(String keywords[])
	{
		return registration.dataManager.getSecondSpinnerItems(keywords[0]);
	}

	protected void showItems(ArrayList list)
	{
		super.onPostExecute(list);
		// A null or empty result keeps the previous doctors list, adapter contents and doctorName.
		if(list != null && list.size() != 0)
		{
			registration.doctors.clear();
			registration.doctors.addAll(list);
			registration.doctorAdapter.notifyDataSetChanged();
			registration.doctorName = (String)registration.doctors.get(0);
		}
	}

	protected Object doInBackground(Object params[])
	{
		return loadItems((String[])params);
	}

	protected void onPostExecute(Object result)
	{
		showItems((ArrayList)result);
	}

	final Registration registration;

	FirstLoadTask(Registration registration)
	{
		super();
		this.registration = registration;
	}
}
