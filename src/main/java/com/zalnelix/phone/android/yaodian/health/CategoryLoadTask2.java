/*
 * Loads category lists for one of four tabs on a background thread and merges them into the shared
 * lists held by the HealthEncy instance. Callers pass a level ("first" or anything else) and a tab
 * key ("food", "hea", "med" or "fat"). doInBackground asks the data store, and onPostExecute hands
 * the result to showCategory on the UI thread. First-level results are appended to the tab's group
 * list, and each new group gets a one-item child list holding the loading text. A later
 * second-level load, keyed by ency.pageNumber, replaces that placeholder with the real children.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryLoadTask2 extends AsyncTask {
	/**
	 * Set from params[0] in loadCategory during doInBackground and read later in showCategory;
	 * "first" selects group loading, and any other value selects child loading.
	 */
	String level;

	/**
	 * Tab key from params[1]. In showCategory, any value other than the four known keys changes no
	 * list.
	 */
	String category;

	final HealthEncy ency;

	CategoryLoadTask2(final HealthEncy ency) {
		this.ency = ency;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCategory((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {

		showCategory((ArrayList) result);
	}

	protected ArrayList loadCategory(String... params) {
		// When the first value is non-empty, two params are needed; no params or an empty first
		// value yields null.
		if (params.length != 0 && !"".equals(params[0])) {
			level = params[0];
			category = params[1];

			// For the second level, e.g. {"second","hea"} with pageNumber 1 looks up the "name" of
			// healthGroups[1] and loads that group's children.
			if ("first".equals(level)) {
				return ency.dataStore.loadFirstCategories(category);
			} else if ("food".equals(category)) {
				return ency.dataStore
						.loadSecondCategories((String) ((HashMap) ency.foodGroups
								.get(ency.pageNumber)).get("name"));
			} else if ("hea".equals(category)) {
				return ency.dataStore
						.loadSecondCategories((String) ((HashMap) ency.healthGroups
								.get(ency.pageNumber)).get("name"));
			} else if ("med".equals(category)) {
				return ency.dataStore
						.loadSecondCategories((String) ((HashMap) ency.medicineGroups
								.get(ency.pageNumber)).get("name"));
			} else if ("fat".equals(category)) {
				return ency.dataStore
						.loadSecondCategories((String) ((HashMap) ency.beautyGroups
								.get(ency.pageNumber)).get("name"));
			}
		}

		// Null also covers an unknown tab key on the second level.
		return null;
	}

	/**
	 * Runs on the UI thread, so it may touch views and the lists that the adapters read.
	 */
	protected void showCategory(ArrayList items) {
		super.onPostExecute(items);

		ency.loadingPanel.setVisibility(View.GONE);

		// An empty result reveals contentLayout only while that tab still has no groups. A failed
		// child load leaves the placeholder in place, so tapping the group fetches again.
		if (items == null || items.size() == 0) {
			if ("food".equals(category) && ency.foodGroups.size() == 0) {
				ency.contentLayout.setVisibility(View.VISIBLE);
			}

			if ("hea".equals(category) && ency.healthGroups.size() == 0) {
				ency.contentLayout.setVisibility(View.VISIBLE);
			}

			if ("med".equals(category) && ency.medicineGroups.size() == 0) {
				ency.contentLayout.setVisibility(View.VISIBLE);
			}

			if ("fat".equals(category) && ency.beautyGroups.size() == 0) {
				ency.contentLayout.setVisibility(View.VISIBLE);
			}

			return;
		}

		ency.contentLayout.setVisibility(View.GONE);

		if ("first".equals(level)) {
			if ("food".equals(category)) {
				ency.foodGroups.addAll(items);
				ency.foodAdapter.notifyDataSetChanged();
				ency.foodList.setVisibility(View.VISIBLE);

				HashMap data;
				ArrayList child;

				// One placeholder child per new group keeps foodChildren index-aligned with
				// foodGroups. The group click listeners compare against this loading text to
				// decide whether to fetch.
				for (int i = 0, count = items.size(); i < count; i++) {
					data = new HashMap();
					child = new ArrayList();
					data.put("name", ency.loadingText);
					child.add(data);
					ency.foodChildren.add(child);
				}
			} else if ("hea".equals(category)) {
				ency.healthGroups.addAll(items);
				ency.healthAdapter.notifyDataSetChanged();
				ency.healthList
						.setVisibility(View.VISIBLE);

				HashMap data;
				ArrayList child;

				for (int i = 0, count = items.size(); i < count; i++) {
					data = new HashMap();
					child = new ArrayList();
					data.put("name", ency.loadingText);
					child.add(data);
					ency.healthChildren.add(child);
				}
			} else if ("med".equals(category)) {
				ency.medicineGroups.addAll(items);
				ency.medicineAdapter.notifyDataSetChanged();
				ency.medicineList
						.setVisibility(View.VISIBLE);

				HashMap data;
				ArrayList child;

				for (int i = 0, count = items.size(); i < count; i++) {
					data = new HashMap();
					child = new ArrayList();
					data.put("name", ency.loadingText);
					child.add(data);
					ency.medicineChildren.add(child);
				}
			} else if ("fat".equals(category)) {
				ency.beautyGroups.addAll(items);
				ency.beautyAdapter.notifyDataSetChanged();
				ency.beautyList
						.setVisibility(View.VISIBLE);

				HashMap data;
				ArrayList child;

				for (int i = 0, count = items.size(); i < count; i++) {
					data = new HashMap();
					child = new ArrayList();
					data.put("name", ency.loadingText);
					child.add(data);
					ency.beautyChildren.add(child);
				}
			}
		} else {
			if ("food".equals(category)) {
				// pageNumber is read both in loadCategory and here, so it must not change while
				// the task runs. The existing child list is emptied and refilled rather than
				// replaced, which keeps it at the same index as its group.
				ArrayList target = (ArrayList) ency.foodChildren
						.get(ency.pageNumber);

				target.clear();
				target.addAll(items);
				ency.foodAdapter.notifyDataSetChanged();
			} else if ("hea".equals(category)) {
				ArrayList target = (ArrayList) ency.healthChildren
						.get(ency.pageNumber);

				target.clear();
				target.addAll(items);
				ency.healthAdapter.notifyDataSetChanged();
			} else if ("med".equals(category)) {
				ArrayList target = (ArrayList) ency.medicineChildren
						.get(ency.pageNumber);

				target.clear();
				target.addAll(items);
				ency.medicineAdapter.notifyDataSetChanged();
			} else if ("fat".equals(category)) {
				ArrayList target = (ArrayList) ency.beautyChildren
						.get(ency.pageNumber);

				target.clear();
				target.addAll(items);
				ency.beautyAdapter.notifyDataSetChanged();
			}

		}

	}

	@Override
	protected void onPreExecute() {
		// The loading panel appears only on a first load of the current tab. Tabs that already
		// have groups load their children without it.
		super.onPreExecute();

		if (ency.currentType.equals(ency.tabKeys[0]) && ency.foodGroups.size() == 0) {
			ency.loadingPanel.setVisibility(View.VISIBLE);
		}

		if (ency.currentType.equals(ency.tabKeys[1])
				&& ency.healthGroups.size() == 0) {
			ency.loadingPanel.setVisibility(View.VISIBLE);
		}

		if (ency.currentType.equals(ency.tabKeys[2])
				&& ency.medicineGroups.size() == 0) {
			ency.loadingPanel.setVisibility(View.VISIBLE);
		}

		if (ency.currentType.equals(ency.tabKeys[3])
				&& ency.beautyGroups.size() == 0) {
			ency.loadingPanel.setVisibility(View.VISIBLE);
		}
	}
}
