/*
 * Loads the drug category list in the background and shows it in the list_view of MedicalSearch.
 * onPreExecute hides the list and shows the loading indicator, and doInBackground calls
 * optionsHelper.getDrugCategories. onPostExecute then hides the indicator and either binds the
 * categories to a SimpleAdapter or, when there are none, shows topLayout instead.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

class MedicalSearchCategoryTask extends AsyncTask
{
	final MedicalSearch outerInstance;

	MedicalSearchCategoryTask( MedicalSearch outerInstance)
	{
		this.outerInstance = outerInstance;
	}

	
	/**
	 * The varargs are ignored; the result is whatever the helper returns, which may be null.
	 */
	protected ArrayList loadCategories(Void... arg0)
	{
		return outerInstance.optionsHelper.getDrugCategories();
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		ListView lv = (ListView) outerInstance.findViewById(R.id.list_view);
		lv.setVisibility(View.GONE);

		outerInstance.setViewVisibility(outerInstance.findViewById(R.id.loading_indicator), View.VISIBLE);
	}

	/**
	 * Runs on the UI thread, called from onPostExecute.
	 */
	protected void showCategories(ArrayList result)
	{
		super.onPostExecute(result);

		outerInstance.setViewVisibility(outerInstance.findViewById(R.id.loading_indicator), View.GONE);

		// Null and empty results are treated alike: the list stays hidden and topLayout is shown.
		if (result != null && result.size() != 0)
		{
			outerInstance.topLayout.setVisibility(View.GONE);

			// dataList and listAdapter are replaced rather than merged, so each run shows only the
			// latest categories.
			outerInstance.dataList = result;

			// Each row map supplies its "name" and "count" values to category_name and
			// category_count in the category_item layout.
			outerInstance.listAdapter = new SimpleAdapter(outerInstance.activity, outerInstance.dataList, R.layout.category_item,
					new String[] { "name", "count" }, new int[] {
							R.id.category_name, R.id.category_count });

			ListView lv = (ListView) outerInstance.findViewById(R.id.list_view);
			lv.setAdapter(outerInstance.listAdapter);
			lv.setVisibility(View.VISIBLE);

		}
		else
		{
			outerInstance.topLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected Object doInBackground(Object... arg0)
	{
		return loadCategories(new Void[0]);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showCategories((ArrayList)result);
	}

}
