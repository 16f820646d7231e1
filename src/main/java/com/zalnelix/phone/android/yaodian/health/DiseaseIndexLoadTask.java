/*
 * Loads disease data in two levels off the UI thread into the hospitalGroups and hospitalChildren
 * lists: "first" appends top-level entries, each with a placeholder child list, and "second"
 * replaces the children of one group. mode and position are set in doInBackground and read in
 * showResult after the background step, so one instance handles one execute.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class DiseaseIndexLoadTask extends AsyncTask<String, Integer, ArrayList> {

	String mode;
	int position;

	final HospitalIndex owner;

	DiseaseIndexLoadTask(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		// A missing or empty mode returns null, which showResult treats as an empty result.
		if (params.length == 0 || "".equals(params[0])) {
			return null;
		}
		mode = params[0];

		if ("first".equals(mode)) {
			return owner.dataHelper.getDiseaseFirstLevel();
		} else if ("second".equals(mode)) {
			// Example: execute("second", "4") takes the name of hospitalGroups.get(4) and asks
			// getDiseaseSecondLevel for its entries; a missing or non-numeric params[1] throws.
			position = Integer.parseInt(params[1]);
			Log.i("HospitalIndex", String.valueOf(position));
			String firstName = (String) ((HashMap) owner.hospitalGroups.get(position)).get("name");

			return owner.dataHelper.getDiseaseSecondLevel(firstName);
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void showResult(ArrayList result) {
		super.onPostExecute(result);
		owner.container.setVisibility(View.GONE);
		if (result == null || result.size() == 0) {
			// The empty view appears only while no group has been loaded; a failed child load over
			// loaded groups keeps it hidden.
			if (owner.hospitalGroups.size() == 0) {
				owner.contentContainer.setVisibility(View.VISIBLE);
			} else {
				owner.contentContainer.setVisibility(View.GONE);
			}
			return;
		} else {
			owner.contentContainer.setVisibility(View.GONE);
		}

		if ("first".equals(mode)) {
			owner.hospitalGroups.addAll(result);
			int size = result.size();

			// Every new group gets a placeholder child until its children are loaded
			for (int i = 0; i < size; i++) {
				HashMap<String, String> group = new HashMap<String, String>();
				ArrayList<HashMap<String, String>> child = new ArrayList<HashMap<String, String>>();
				group.put("name", owner.loadingText);
				child.add(group);
				owner.hospitalChildren.add(child);
			}
			owner.hospitalAdapter.notifyDataSetChanged();
			owner.hospitalList.setVisibility(View.VISIBLE);
			return;
		} else if ("second".equals(mode)) {
			((ArrayList) owner.hospitalChildren.get(position)).clear();
			((ArrayList) owner.hospitalChildren.get(position)).addAll(result);
			// The list at position was cleared and refilled in place, so group and children stay
			// at the same index; an empty result returned earlier and left the placeholder.
			owner.hospitalAdapter.notifyDataSetChanged();
			return;
		}
	}
}
