/*
 * Dismisses the dialog it is attached to. It serves as the cancel button of the upload
 * confirmation that SyncButtonListener shows.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    CancelDialogListener(SyncButtonListener listener)
    {
        this.listener = listener;
    }

    final SyncButtonListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
