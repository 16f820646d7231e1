/*
 * Confirms the region picker. If any row is checked, it closes the picker and moves on to
 * MyFavorite's sync confirmation; otherwise it asks the user to choose a favorite type.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.Toast;

class RegionConfirmListener implements DialogInterface.OnClickListener
{
    RegionConfirmListener(RegionPickClickListener listener)
    {
        this.listener = listener;
    }

    final RegionPickClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // indexOfValue(true) is -1 when no position is mapped to true, which means nothing is
        // checked.
        if (listener.favorite.checkedListView.getCheckedItemPositions().indexOfValue(true) >= 0)
        {
            dialog.dismiss();
            listener.favorite.showSyncConfirm();
        }
        else
        {
            Toast.makeText(listener.favorite.activity, "请选择要同步到手机的收藏类型",
                Toast.LENGTH_LONG).show();
        }

    }

}
