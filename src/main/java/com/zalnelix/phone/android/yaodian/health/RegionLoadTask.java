/*
 * Loads regions in two levels off the UI thread into diseaseGroups and diseaseChildren: "province"
 * appends the provinces, each with a one-entry placeholder child list, and "city" replaces one
 * province's children with its cities. DepartmentGroupListener starts the "city" load while a
 * group still holds its placeholder, and mode and position pass from doInBackground to showResult.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class RegionLoadTask extends AsyncTask<String, Void, ArrayList> {

	String mode;
	int position;

	final HospitalIndex owner;

	RegionLoadTask(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		// A missing or empty mode returns null, which showResult treats as an empty result.
		if (params.length == 0 || "".equals(params[0])) {
			return null;
		}
		mode = params[0];

		if ("province".equals(mode)) {
			return owner.dataHelper.getProvinces();
		} else if ("city".equals(mode)) {
			// Example: execute("city", "3") reads the name of diseaseGroups.get(3) and asks
			// getCities for it; a missing or non-numeric params[1] throws.
			position = Integer.parseInt(params[1]);
			Log.i("HospitalIndex", String.valueOf(position));
			String firstName = (String) ((HashMap) owner.diseaseGroups.get(position))
					.get("name");

			return owner.dataHelper.getCities(firstName);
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
			// The empty view appears only while no province has been loaded.
			if (owner.diseaseGroups.size() == 0) {
				owner.contentContainer.setVisibility(View.VISIBLE);
			} else {
				owner.contentContainer.setVisibility(View.GONE);
			}

			return;
		} else {
			owner.contentContainer.setVisibility(View.GONE);
		}

		if ("province".equals(mode)) {
			owner.diseaseGroups.addAll(result);
			int size = result.size();

			// Every new group gets a placeholder child until its children are loaded
			for (int i = 0; i < size; i++) {
				HashMap<String, String> group = new HashMap<String, String>();
				ArrayList<HashMap<String, String>> child = new ArrayList<HashMap<String, String>>();
				group.put("name", owner.loadingText);
				child.add(group);
				owner.diseaseChildren.add(child);
			}
			owner.diseaseAdapter.notifyDataSetChanged();
			owner.diseaseList.setVisibility(View.VISIBLE);
			return;
		} else if ("city".equals(mode)) {
			((ArrayList) owner.diseaseChildren.get(position)).clear();
			((ArrayList) owner.diseaseChildren.get(position)).addAll(result);
			// The list at position was refilled in place; an empty city result returned earlier
			// and left the placeholder, so the next tap on that group starts another load.
			owner.diseaseAdapter.notifyDataSetChanged();
			return;
		}
	}
}
