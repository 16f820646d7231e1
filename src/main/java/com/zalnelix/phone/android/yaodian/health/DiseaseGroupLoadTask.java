/*
 * Loads department data in two levels off the UI thread: "first" appends top-level groups to
 * departmentGroups, each with a placeholder child list, and "second" replaces one group's children
 * with the entries loaded for it. mode and position are set in doInBackground and read again in
 * showResult on the UI thread, so each instance serves its one execute.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class DiseaseGroupLoadTask extends AsyncTask<String, Integer, ArrayList> {

	String mode;
	int position;

	final HospitalIndex owner;

	DiseaseGroupLoadTask(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		// A missing or empty mode returns null, which showResult handles like an empty result.
		if (params.length == 0 || "".equals(params[0])) {
			return null;
		}
		mode = params[0];

		if ("first".equals(mode)) {
			return owner.dataHelper.getDepartmentFirstLevel();
		} else if ("second".equals(mode)) {
			// Example: execute("second", "2") reads the name of departmentGroups.get(2) and
			// fetches its second level; a missing or non-numeric params[1] throws.
			position = Integer.parseInt(params[1]);
			Log.i("HospitalIndex", String.valueOf(position));
			String firstName = (String) ((HashMap) owner.departmentGroups
					.get(position)).get("name");

			return owner.dataHelper.getDepartmentSecondLevel(firstName);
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
			// The empty view depends on departmentChildren, which grows in step with the groups,
			// so it shows only while no group has been added.
			if (owner.departmentChildren.size() == 0) {
				owner.contentContainer.setVisibility(View.VISIBLE);
			} else {
				owner.contentContainer.setVisibility(View.GONE);
			}
			return;
		} else {
			owner.contentContainer.setVisibility(View.GONE);
		}

		if ("first".equals(mode)) {
			owner.departmentGroups.addAll(result);
			int size = result.size();

			// Every new group gets a placeholder child until its children are loaded
			for (int i = 0; i < size; i++) {
				HashMap<String, String> group = new HashMap<String, String>();
				ArrayList<HashMap<String, String>> child = new ArrayList<HashMap<String, String>>();
				group.put("name", owner.loadingText);
				child.add(group);
				owner.departmentChildren.add(child);
			}
			owner.departmentAdapter.notifyDataSetChanged();
			owner.departmentList.setVisibility(View.VISIBLE);
			return;
		} else if ("second".equals(mode)) {
			((ArrayList) owner.departmentChildren.get(position)).clear();
			((ArrayList) owner.departmentChildren.get(position)).addAll(result);
			// The child list at position was cleared and refilled in place, keeping its index
			// matched to its group; an empty result returned earlier and left the placeholder
			// child.
			owner.departmentAdapter.notifyDataSetChanged();
			return;
		}
	}
}
