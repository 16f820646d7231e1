/*
 * Toggles the coupon's favorite state, reading the current state from the clicked view's tag. A
 * tag equal to favorite_item_cancel removes the favorite by the map's "id"; a null tag, or one
 * equal to favorite_item, adds it. On success the tag and header title switch to the other string.
 * Each outcome shows a toast, and with no coupon data only the failure toast appears.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class CouponCollectClickListener implements View.OnClickListener {

    final CouponDetail detail;

    CouponCollectClickListener(CouponDetail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        if (detail.dataMap != null && detail.dataMap.size() != 0) {

            Resources res = detail.getResources();
            // 取消收藏
            if (v.getTag() != null
                    && !res.getString(R.string.favorite_item).equals(
                    v.getTag().toString())) {
                if (res.getString(R.string.favorite_item_cancel).equals(
                        v.getTag().toString())) {
                    if (detail.checker.removeFavor(detail.dataMap.get("id")
                            .toString())) {
                        v.setTag(res.getString(R.string.favorite_item));
                        detail.setHeaderTitle(v.getTag().toString());
                        Toast
                                .makeText(detail,
                                        R.string.detail_favorite_favor_cancel, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(detail,
                                R.string.detail_favorite_favor_cancel_fail, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
            // 添加收藏
            else if (detail.checker.addFavorIfMissing(detail.dataMap)) {
                v.setTag(res.getString(R.string.favorite_item_cancel));
                detail.setHeaderTitle(v.getTag().toString());
                Toast.makeText(detail,
                        R.string.detail_favorite_favor_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(detail, R.string.detail_favorite_favor_fail,
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(detail, R.string.detail_favorite_favor_fail,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
