/*
 * Opens a multi-choice dialog that lists favoriteNames, with checkedStates as the initial ticks.
 * Confirming goes to RegionConfirmListener, and cancelling just closes the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.View;

class RegionPickClickListener implements View.OnClickListener
{
    RegionPickClickListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public void onClick(View v)
    {
        AlertDialog regionPicker = new AlertDialog.Builder(favorite.activity)
            .setTitle("选择区域")
            .setMultiChoiceItems(favorite.favoriteNames,
                favorite.checkedStates, new RegionChoiceListener(this))
            .setPositiveButton("确定", new RegionConfirmListener(this))
            .setNegativeButton("取消", null).create();
        // The list view is stored so that RegionConfirmListener can read the checked rows when the
        // user confirms.
        favorite.checkedListView = regionPicker.getListView();
        regionPicker.show();
    }

}
