/*
 * Runs a two-level search for the names held in owner.firstName and owner.secondName: "first"
 * fills searchGroups, giving each new group a placeholder child list, and "second" fills one
 * group's children by that group's name. The fields are read on the worker thread, so callers set
 * them before execute, as HospitalChildListener does, and mode and position carry from
 * doInBackground to showResult.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class DiseaseSearchTask extends AsyncTask<String, Integer, ArrayList> {

	String mode;
	int position;

	final HospitalIndex owner;

	DiseaseSearchTask(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		if (params.length == 0 || "".equals(params[0])) {
			return null;
		}

		AppLog.trace("开始执行0");

		mode = params[0];
		if ("first".equals(mode)) {
			AppLog.trace("开始执行1" + owner.firstName + owner.secondName);
			// Both names come from the owner, so a search reflects whatever was stored there at
			// the moment the background step runs.
			return owner.searchHelper.searchFirstLevel(
					owner.firstName,
					owner.secondName);
		} else if ("second".equals(mode)) {
			// Example: execute("second", "1") reads the name of searchGroups.get(1) and passes it
			// as the third search argument.
			position = Integer.parseInt(params[1]);
			AppLog.debugWithTrace("HospitalIndex", String.valueOf(position));
			String firstName = (String) ((HashMap) owner.searchGroups
					.get(position)).get("name");

			return owner.searchHelper.searchSecondLevel(
					owner.firstName,
					owner.secondName, firstName);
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
		// The loading container appears only when firstTag is "first"; a null firstTag throws
		// here.
		if (owner.firstTag.equals("first")) {
			owner.loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	protected void showResult(ArrayList result) {
		super.onPostExecute(result);
		owner.loadingContainer.setVisibility(View.GONE);
		// An empty result changes no view but the loading container, so existing groups and the
		// list stay as they were.
		if (result == null || result.size() == 0) {
			return;
		}

		if ("first".equals(mode)) {
			owner.searchGroups.addAll(result);
			int size = result.size();

			// Every new group gets a placeholder child until its children are loaded
			for (int i = 0; i < size; i++) {
				HashMap<String, String> group = new HashMap<String, String>();
				ArrayList<HashMap<String, String>> child = new ArrayList<HashMap<String, String>>();
				group.put("name", owner.loadingText);
				child.add(group);
				owner.searchChildren.add(child);
			}
			owner.searchAdapter.notifyDataSetChanged();
			owner.searchList.setVisibility(View.VISIBLE);
			return;
		} else if ("second".equals(mode)) {
			((ArrayList) owner.searchChildren.get(position)).clear();
			((ArrayList) owner.searchChildren.get(position)).addAll(result);
			// The list at position was cleared and refilled in place, so its index still matches
			// its group.
			owner.searchAdapter.notifyDataSetChanged();
			return;
		}
	}
}
