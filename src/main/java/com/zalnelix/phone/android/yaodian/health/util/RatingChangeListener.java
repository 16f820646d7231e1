/*
 * Stores the rating bar value times 20 in activity.userScore, e.g. 3.5 stars becomes 70 and 4.5
 * becomes 90.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.widget.RatingBar;

 class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final UserDialogManager activity;

	RatingChangeListener(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.userScore = rating * 20.0f;
	}
}
