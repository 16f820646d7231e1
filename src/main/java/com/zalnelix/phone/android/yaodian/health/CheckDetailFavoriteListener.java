/*
 * Toggles the favorite state of the item shown by MedicalcheckDetail, using the clicked view's tag
 * as the state. A tag equal to the "unfavorite" string means the item is already a favorite, so a
 * click removes it through checkItemManager. A null tag or the "favorite" string means it is not,
 * so a click asks isSaved on the detail screen. On success the tag flips and showError receives
 * the new tag text, and every outcome that reaches a decision shows a short toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class CheckDetailFavoriteListener implements View.OnClickListener {
	final MedicalcheckDetail outerInstance;

	CheckDetailFavoriteListener(MedicalcheckDetail outerInstance) {
		this.outerInstance = outerInstance;
	}

	@Override
	public void onClick(View v) {
		// An empty or missing dataMap means nothing has loaded yet, so both adding and removing
		// are refused.
		if (outerInstance.dataMap == null || outerInstance.dataMap.size() == 0) {
			Toast.makeText(outerInstance, R.string.check_detail_favorite_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Resources r = outerInstance.getResources();
		// Any tag other than null or the favorite string ends handling inside this branch; a tag
		// that matches neither string returns without a toast.
		if(v.getTag()!=null&&!r.getString(R.string.check_detail_favorite).equals(v.getTag().toString())){
			if(r.getString(R.string.check_detail_unfavorite).equals(v.getTag().toString())){
				// Removal needs a non-null "id" in dataMap and a true result from removeFavorite;
				// otherwise the tag is left unchanged.
				if (outerInstance.dataMap.get("id") != null && outerInstance.checkItemManager.removeFavorite(((String) outerInstance.dataMap.get("id")).toString())) {
					v.setTag(r.getString(R.string.check_detail_favorite));
					outerInstance.showError(v.getTag().toString());
					Toast.makeText(outerInstance, R.string.check_detail_unfavorite_success, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(outerInstance, R.string.check_detail_unfavorite_failed, Toast.LENGTH_SHORT).show();
				}
			}
			return;
		}
		// isSaved decides whether adding worked; when it returns false the tag stays as it was, so
		// the next click tries adding again.
		if(!outerInstance.isSaved()){
			Toast.makeText(outerInstance, R.string.check_detail_favorite_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		
		v.setTag(r.getString(R.string.check_detail_unfavorite));
		outerInstance.showError(v.getTag().toString());
		Toast.makeText(outerInstance, R.string.check_detail_favorite_success, Toast.LENGTH_SHORT).show();
	}
}
