/*
 * Toggles the shown hospital in and out of favorites when its button is clicked, keeping the
 * button's tag and the screen's title in step with the outcome. Without hospital data it only
 * shows a toast. A null tag counts as the state named by string resource 0x7f0b015a. Adding goes
 * through detail.isFavorite() and removing through favoriteManager.removeFavorite with the
 * hospital id, and a toast reports success or failure either way.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class HdfFavoriteClickListener implements View.OnClickListener {
    final HdfHospitalDetail detail;

    HdfFavoriteClickListener(HdfHospitalDetail hdfhospitaldetail) {
        detail = hdfhospitaldetail;
    }

    public void onClick(View view) {
        if (detail.hospitalData == null || detail.hospitalData.size() == 0) {
            Toast.makeText(detail, 0x7f0b0097, Toast.LENGTH_SHORT).show();
            return;
        }
        Resources resources = detail.getResources();
        // The view's tag holds its current state; each branch switches it to the other one
        if (view.getTag() == null || resources.getString(0x7f0b015a).equals(view.getTag().toString())) {
            // isFavorite() decides success here; when it returns false the tag and title stay
            // unchanged.
            if (detail.isFavorite()) {
                view.setTag(resources.getString(0x7f0b015b));
                detail.setFavoriteTitle(view.getTag().toString());
                Toast.makeText(detail, 0x7f0b0096, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(detail, 0x7f0b0097, Toast.LENGTH_SHORT).show();
            }
        } else if (resources.getString(0x7f0b015b).equals(view.getTag().toString())) {
            // A missing id stops before the removal call and is reported like a failed removal.
            if (detail.hospitalData.get("id") != null && detail.favoriteManager.removeFavorite(detail.hospitalData.get("id").toString())) {
                view.setTag(resources.getString(0x7f0b015a));
                detail.setFavoriteTitle(view.getTag().toString());
                Toast.makeText(detail, 0x7f0b0098, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(detail, 0x7f0b0099, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
