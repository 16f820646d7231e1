/*
 * Handles the confirm button of the cancel-sync dialog: it flags the sync as cancelled, stops the
 * download task if it is still running, resets the sync counters and closes the dialog.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class CancelSyncListener implements DialogInterface.OnClickListener
{
    CancelSyncListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    // 取消同步数据
    @Override
    public void onClick(DialogInterface cancelDialog, int which)
    {
        favorite.syncCancelled = true;
        // syncHelper stays null until the first sync starts, so it is checked before cancel(true)
        // interrupts the background task.
        if (favorite.syncHelper != null && !favorite.syncHelper.isCancelled())
            favorite.syncHelper.cancel(true);
        // The counters go back to their starting values; currentIndex starts at 1 rather than 0.
        favorite.pendingCount = 0;
        favorite.currentIndex = 1;
        favorite.successCount = 0;
        favorite.failCount = 0;
        favorite.cancelConfirmDialog.dismiss();

    }

}
