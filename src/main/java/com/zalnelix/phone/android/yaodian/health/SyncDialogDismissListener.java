/*
 * Hides the sync progress dialog and shows the cancel confirmation in its place. The download task
 * keeps running unless CancelSyncListener stops it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class SyncDialogDismissListener implements DialogInterface.OnClickListener
{
    final FavorSyncClickListener listener;

    SyncDialogDismissListener(FavorSyncClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        listener.favorite.syncConfirmDialog.dismiss();
        listener.favorite.cancelConfirmDialog.show();
    }

}
