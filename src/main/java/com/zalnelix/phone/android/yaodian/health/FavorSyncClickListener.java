/*
 * Starts the download side of favorites sync. Without a user id it sends the user to the login
 * screen. Otherwise it turns syncConfirmDialog into a progress dialog that cannot be closed and
 * launches SyncAllTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class FavorSyncClickListener implements DialogInterface.OnClickListener
{
    FavorSyncClickListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        if (!StringUtil.isNotEmpty(favorite.userId))
        {
            Toast.makeText(favorite.activity, "您还没有登陆，请先登陆",
                Toast.LENGTH_LONG).show();
            Intent intent = new Intent(favorite.activity, UserLogin.class);

            favorite.startActivity(intent);
        }
        else
        {
            // Only the right button remains; through SyncDialogDismissListener it hides this
            // dialog and opens the cancel confirmation.
            favorite.syncConfirmDialog.setLeftButton(null);
            favorite.syncConfirmDialog
                .setRightButton(new SyncDialogDismissListener(this));

            favorite.syncConfirmDialog.setTitle("同步收藏");
            favorite.syncConfirmDialog
                .setMessage((CharSequence) "请求数据中...");
            favorite.syncConfirmDialog.setCloseEnabled(false);
            favorite.syncConfirmDialog.show();
            // The flag is cleared before the task starts so that an earlier cancel does not carry
            // over. The task is kept in syncHelper so that CancelSyncListener can stop it.
            favorite.syncCancelled = false;
            favorite.syncHelper = new SyncAllTask(favorite);
            favorite.syncHelper.execute();

        }

    }

}
