package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.data.model.HealthProfileItem;

/**
 * Loads the jibing entries off the UI thread, then stores them in itemsQ and refills the
 * table.
 */
class DiseaseLoadTask extends AsyncTask {
	final HealthProfile profile;

	DiseaseLoadTask(HealthProfile profile2) {
		profile = profile2;
	}

	protected HealthProfileItem[] loadDiseases(String[] aobj) {
		HealthProfileItem[] items = profile.userSession.queryRecords(
				profile.userId, "jibing");
		return items;
	}

	@Override
	protected void onPostExecute(Object obj) {
		showDiseases((HealthProfileItem[]) obj);
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return loadDiseases((String[]) aobj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void showDiseases(HealthProfileItem[] aprofileitem) {
		super.onPostExecute(aprofileitem);
		// A null result clears itemsQ, and fillRecordTableQ runs either way, so it must
		// accept null.
		if (aprofileitem != null) {
			profile.itemsQ = aprofileitem;
		} else {
			profile.itemsQ = null;
		}
		profile.fillRecordTableQ();
	}
}
