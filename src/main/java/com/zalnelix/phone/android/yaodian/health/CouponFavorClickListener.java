/*
 * Toggles the favorite state of the shown item, using the clicked view's tag string as the state
 * and showing a toast for each outcome.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.analytics.event.AnalyticsAgent;

class CouponFavorClickListener implements View.OnClickListener {
	final CouponDetail couponDetail;

	CouponFavorClickListener(CouponDetail coupondetail) {
		couponDetail = coupondetail;
	}

	@Override
	public void onClick(View view) {
		Resources resources = couponDetail.getResources();

		// A null tag or the favor_false text means not yet a favorite; only when isFavorite()
		// returns true is an analytics event logged with usagetype_1 as category and the tag
		// switched to favor_true.
		if (view.getTag() == null || resources.getString(R.string.favor_false).equals(view.getTag().toString())) {

			if (couponDetail.isFavorite()) {
				String categoryStr = couponDetail.dataMap.get("usagetype_1")
						.toString();
				AnalyticsAgent.onEvent(couponDetail, "FavoriteMedical", categoryStr, 1);
				view.setTag(resources.getString(R.string.favor_true));
				couponDetail.setHeaderTitle(view.getTag().toString());
				Toast.makeText(couponDetail, R.string.mess_coupon_nofavor,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(couponDetail, R.string.mess_coupon_notfavor,
						Toast.LENGTH_SHORT).show();
			}
		} else if (resources.getString(R.string.coupon_favor_cancel).equals(
				view.getTag().toString())) {
			// Reached when the tag equals coupon_favor_cancel; a missing id or a false result from
			// deleteById leaves the tag as it is and shows the network error toast.
			if (couponDetail.dataMap.get("id") != null
					&& couponDetail.favoriteHelper.deleteById(couponDetail.dataMap.get("id")
							.toString())) {
				view.setTag(resources.getString(R.string.favor_false));
				couponDetail.setHeaderTitle(view.getTag().toString());
				Toast.makeText(couponDetail, R.string.mess_coupon_favor,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(couponDetail, R.string.mess_network_err,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
