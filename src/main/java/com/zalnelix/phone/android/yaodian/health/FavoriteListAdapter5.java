/*
 * Binds favorites rows through SimpleAdapter's key-to-view mapping. It then has the owning
 * FavoriteList hide the favorites_item_score, favorites_item_is_lowest and
 * favorites_item_is_officialshop views of each row, so only the plainly bound fields show.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

class FavoriteListAdapter5 extends SimpleAdapter {
    /**
     * The owning FavoriteList, used here only for its setViewVisibility helper on each bound row.
     */
    final FavoriteList list;

    FavoriteListAdapter5(final FavoriteList fragment, final Context context, final List list, final int n, final String[] array, final int[] array2) {
        super(context, list, n, array, array2);
        this.list = fragment;
    }

    @Override
    public View getView(final int n, final View view, final ViewGroup parent) {
        final View view2 = super.getView(n, view, parent);
        // Hides after super.getView has bound the row, so recycled rows are
        // hidden again too.
        list.setViewVisibility(view2.findViewById(R.id.favorites_item_score), View.GONE);
        list.setViewVisibility(view2.findViewById(R.id.favorites_item_is_lowest), View.GONE);
        list.setViewVisibility(view2.findViewById(R.id.favorites_item_is_officialshop), View.GONE);
        return view2;
    }
}
