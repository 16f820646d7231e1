/*
 * Picks the DataSource implementation for a favourites category named by a short key, passing the
 * context to that store's own factory method. Keys are matched exactly and case-sensitively, in
 * order, with the first match winning. An unknown or null key yields null, so callers must check
 * the result before calling getPage on it.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.content.Context;

import com.zalnelix.phone.android.yaodian.health.CrudeDrugsFavorStore;
import com.zalnelix.phone.android.yaodian.health.FavoriteDaifuStore;
import com.zalnelix.phone.android.yaodian.health.FavoriteDao;
import com.zalnelix.phone.android.yaodian.health.FavoriteStore;
import com.zalnelix.phone.android.yaodian.health.FavorStore;
import com.zalnelix.phone.android.yaodian.health.FavorStoreDb;
import com.zalnelix.phone.android.yaodian.health.FavoritesStore;
import com.zalnelix.phone.android.yaodian.health.HospitalFavorStore;
import com.zalnelix.phone.android.yaodian.health.MedicinalFavorDao;
import com.zalnelix.phone.android.yaodian.health.SqliteFavorStore;
import com.zalnelix.phone.android.yaodian.health.SymptomFavoriteStore;
import com.zalnelix.phone.android.yaodian.health.YangShengFavorStore;
import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

public class ProviderFactory {

	public static DataSource createProvider(String from, Context context) {
		// Stays null unless one of the twelve keys below matches.
		DataSource dts = null;
		// Calling equals on the literal means a null key does not throw; it matches nothing and
		// falls through to return null.
		if("yaoping".equals(from)) {
			// Each branch calls whichever factory method that store offers, either getInstance,
			// create or newInstance.
			dts = MedicinalFavorDao.getInstance(context);
		} else if("yiyuan".equals(from)) {
			dts = HospitalFavorStore.create(context);
		} else if("daifu".equals(from)) {
			dts = FavoriteDaifuStore.getInstance(context);
		} else if("zhengzhuang".equals(from)) {
			dts = SymptomFavoriteStore.create(context);
		} else if("yibao".equals(from)) {
			dts = SqliteFavorStore.newInstance(context);
		} else if("yaocai".equals(from)) {
			dts = CrudeDrugsFavorStore.getInstance(context);
		} else if("yaoji".equals(from)) {
			dts = FavorStore.newInstance(context);
		} else if("jijiu".equals(from)) {
			dts = FavorStoreDb.getInstance(context);
		} else if("yangsheng".equals(from)) {
			dts = YangShengFavorStore.getInstance(context);
		} else if("shiping".equals(from)) {
			dts = FavoriteStore.create(context);
		} else if("baike".equals(from)) {
			dts = FavoritesStore.create(context);
		} else if("tijian".equals(from)) {
			dts = FavoriteDao.getInstance(context);
		}
		return dts;
	}
}
