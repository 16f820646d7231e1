/*
 * Asks for confirmation before uploading all local favorites. It reuses loadingDialog, with
 * SyncConfirmListener on the left button and CancelDialogListener on the right.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SyncButtonListener implements View.OnClickListener
{
    SyncButtonListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public void onClick(View v)
    {
        favorite.loadingDialog.setTitle("收藏同步");
        favorite.loadingDialog.setMessage((CharSequence) "确定要把手机里的所有收藏同步到服务器吗？");
        favorite.loadingDialog.setLeftButton(new SyncConfirmListener(this));
        favorite.loadingDialog.setRightButton(new CancelDialogListener(this));
        favorite.loadingDialog.show();
    }

}
