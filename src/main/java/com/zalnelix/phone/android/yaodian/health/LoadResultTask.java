/*
 * Loads the next batch of hospitals for owner.resultMap in the background and appends it to the
 * result list, with the same view switching as CityHospitalLoadTask but no footer call.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class LoadResultTask extends AsyncTask<Void, Void, ArrayList> {
	
	final HospitalListResult owner;

	public LoadResultTask(HospitalListResult wherever) {
		owner = wherever;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		// The count of items already held is passed as the middle argument, 0 on the first load.
		ArrayList result = owner.dataHelper.getHospitals(
				(String) owner.resultMap.get("name"),
				owner.resultItems.size(),
				(String) owner.resultMap.get("type"));

		return result;
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// A first load shows the full loading container; later loads only call the inline loading
		// indicator.
		if (owner.resultItems.size() == 0) {
			owner.setViewVisibility(owner.loadingContainer, View.VISIBLE);
		} else {
			owner.showLoading();
		}
	}

	protected void showResult(ArrayList result) {
		owner.showLoadMore();
		owner.setViewVisibility(owner.loadingContainer, View.GONE);
		if ((result == null || result.size() == 0)
				&& (owner.resultItems.size() == 0)) {
			owner.setViewVisibility(owner.contentContainer, View.VISIBLE);
			return;
		} else {
			owner.setViewVisibility(owner.contentContainer, View.GONE);
		}

		// Only a non-empty batch is appended; an empty batch after earlier ones leaves the list
		// unchanged with the empty view hidden.
		if (!(result == null || result.size() == 0)) {
			owner.setViewVisibility(owner.resultList, View.VISIBLE);
			owner.resultItems.addAll(result);
			owner.resultAdapter.notifyDataSetChanged();
		}
	}
}
