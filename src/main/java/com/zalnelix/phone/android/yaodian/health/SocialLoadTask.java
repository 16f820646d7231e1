/*
 * Loads one page of a HealthInfor news category in the background and appends it to that
 * category's list. The category name given to execute picks one of four lists: socialData,
 * placeData, frontData or safeData. That list supplies the offset, receives the rows and has its
 * adapter refreshed. onPreExecute instead bases its loading UI on the activity's currentTag.
 * onPostExecute sets hasMore, which the scroll listeners check before starting the next load.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class SocialLoadTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
	final HealthInfor activity;
	/**
	 * Set in loadData on the worker thread and read in showResult on the UI thread. A name outside
	 * the four categories matches no branch.
	 */
	String category = "";

	SocialLoadTask(HealthInfor activity) {
		this.activity = activity;
	}

	protected ArrayList<HashMap<String, String>> loadData(String... params) {
		AppLog.trace("DataRequst");
		// execute must be given the category name as its first argument.
		this.category = params[0];
		ArrayList r = null;
		if (this.category.equals("社会关注")) {
			// The offset is the size of the category's list: with 20 rows loaded, the next page
			// starts at 20. An unknown name returns null.
			r = this.activity.fetchResults(params[0], this.activity.socialData.size());
		} else if (this.category.equals("各地健康")) {
			r = this.activity.fetchResults(params[0], this.activity.placeData.size());
		} else if (this.category.equals("前沿探索")) {
			r = this.activity.fetchResults(params[0], this.activity.frontData.size());
		} else if (this.category.equals("安全警示")) {
			r = this.activity.fetchResults(params[0], this.activity.safeData.size());
		}

		return r;
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
		return this.loadData(params);
	}

	protected void showResult(ArrayList<HashMap<String, String>> result) {
		super.onPostExecute(result);
		// These two calls undo both loading states that onPreExecute may have set.
		this.activity.hideFooterLoading();
		this.activity.contentLayout.setVisibility(View.GONE);
		// A non-empty page is appended to the matching list. Then the shared footer is shown and
		// that list's adapter is notified.
		if (result != null && result.size() != 0) {
			this.activity.emptyLayout.setVisibility(View.GONE);
			if (this.category.equals("社会关注")) {
				this.activity.socialData.addAll(result);
				this.activity.footer.setVisibility(View.VISIBLE);
				this.activity.socialAdapter.notifyDataSetChanged();
			} else if (this.category.equals("各地健康")) {
				this.activity.placeData.addAll(result);
				this.activity.footer.setVisibility(View.VISIBLE);
				this.activity.placeAdapter.notifyDataSetChanged();
			} else if (this.category.equals("前沿探索")) {
				this.activity.frontData.addAll(result);
				this.activity.footer.setVisibility(View.VISIBLE);
				this.activity.frontAdapter.notifyDataSetChanged();
			} else if (this.category.equals("安全警示")) {
				this.activity.safeData.addAll(result);
				this.activity.footer.setVisibility(View.VISIBLE);
				this.activity.safeAdapter.notifyDataSetChanged();
			}

			// Inside this branch the page is non-empty, so hasMore ends up true here. Only an
			// empty or failed page clears it.
			if (result != null && result.size() != 0) {
				this.activity.hasMore = true;
			} else {
				this.activity.hasMore = false;
			}
		} else {
			// An empty or failed page shows the empty view only if that category has nothing
			// loaded yet. Earlier pages stay on screen and hasMore is cleared.
			this.activity.hasMore = false;
			if (this.category.equals("社会关注") && this.activity.socialData.size() == 0) {
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}

			if (this.category.equals("各地健康") && this.activity.placeData.size() == 0) {
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}

			if (this.category.equals("前沿探索") && this.activity.frontData.size() == 0) {
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}

			if (this.category.equals("安全警示") && this.activity.safeData.size() == 0) {
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		this.showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// tabTags 0 to 3 pair with socialData, placeData, frontData and safeData in that order.
		// The loading UI follows the current tab, not the category of this task.
		if (this.activity.currentTag.equals(this.activity.tabTags[0])){
			// An empty list gets the full contentLayout loading view. A list that already has rows
			// gets only the footer spinner, which showResult hides again.
			if (this.activity.socialData.size() == 0) {
				this.activity.contentLayout.setVisibility(View.VISIBLE);
			}else {
				this.activity.showFooterLoading();
			}
		}
			
		if (this.activity.currentTag.equals(this.activity.tabTags[1])){
			if (this.activity.placeData.size() == 0) {
				this.activity.contentLayout.setVisibility(View.VISIBLE);
			}else {
				this.activity.showFooterLoading();
			}
		}
			
		if (this.activity.currentTag.equals(this.activity.tabTags[2])){
			if (this.activity.frontData.size() == 0) {
				this.activity.contentLayout.setVisibility(View.VISIBLE);
			}else {
				this.activity.showFooterLoading();
			}
		}
			
		if (this.activity.currentTag.equals(this.activity.tabTags[3])){
			if (this.activity.safeData.size() == 0) {
				this.activity.contentLayout.setVisibility(View.VISIBLE);
			}else {
				this.activity.showFooterLoading();
			}
		}
	}
}
