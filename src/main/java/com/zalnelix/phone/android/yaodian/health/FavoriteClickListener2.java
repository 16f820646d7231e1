package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class FavoriteClickListener2 implements View.OnClickListener {

	final HealthEncyDetail detail;

	FavoriteClickListener2(final HealthEncyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(final View view) {
		// Nothing can be favoured until the detail has loaded.
		if (detail.detailData == null || detail.detailData.size() == 0) {
			Toast.makeText(detail, R.string.insert_favor_failed,
					Toast.LENGTH_SHORT).show();
			return;
		}

		Resources r = detail.getResources();

		// The view tag marks the state. A null tag or the text of R.string.favor_false counts as
		// not favoured.
		if (view.getTag() != null
				&& !r.getString(R.string.favor_false).equals(
						view.getTag().toString())) {
			// Already favored: remove it from the favorites
			if (r.getString(R.string.favor_true).equals(
					view.getTag().toString())) {
				if (detail.detailData.get("id") != null
						&& detail.favorManager.removeFavorite(((String) detail.detailData
								.get("id")).toString())) {
					// The tag flips back only when removeFavorite reports success.
					view.setTag(r.getString(R.string.favor_false));
					detail.showTitle(view.getTag().toString());

					Toast.makeText(detail, R.string.delete_favor_succeed,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(detail, R.string.delete_favor_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (detail.isFavored()) {
			// Not favored yet: it has just been added
			view.setTag(r.getString(R.string.favor_true));
			detail.showTitle(view.getTag().toString());

			Toast.makeText(detail, R.string.insert_favor_succeed,
					Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(detail, R.string.insert_favor_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
}
