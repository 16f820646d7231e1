/*
 * Backs out of the cancel confirmation: it closes that dialog and shows the sync progress dialog
 * again, leaving the running sync task untouched.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class ShowProgressListener implements DialogInterface.OnClickListener
{
    ShowProgressListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    // 显示同步进度
    @Override
    public void onClick(DialogInterface cancelDialog, int which)
    {
        favorite.cancelConfirmDialog.dismiss();
        favorite.syncConfirmDialog.show();

    }

}
