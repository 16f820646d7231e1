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
			Toast.makeText(detail, 2131427479,
					Toast.LENGTH_SHORT).show();
			return;
		}

		Resources r = detail.getResources();

		// The view tag marks the state. A null tag or the string of resource 2131427674 counts as
		// not favoured.
		if (view.getTag() != null
				&& !r.getString(2131427674).equals(
						view.getTag().toString())) {
			// Already favored: remove it from the favorites
			if (r.getString(2131427675).equals(
					view.getTag().toString())) {
				if (detail.detailData.get("id") != null
						&& detail.favorManager.removeFavorite(((String) detail.detailData
								.get("id")).toString())) {
					// The tag flips back only when removeFavorite reports success.
					view.setTag(r.getString(2131427674));
					detail.showTitle(view.getTag().toString());

					Toast.makeText(detail, 2131427480,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(detail, 2131427481,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (detail.isFavored()) {
			// Not favored yet: it has just been added
			view.setTag(r.getString(2131427675));
			detail.showTitle(view.getTag().toString());

			Toast.makeText(detail, 2131427478,
					Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(detail, 2131427479,
					Toast.LENGTH_SHORT).show();
		}
	}
}
