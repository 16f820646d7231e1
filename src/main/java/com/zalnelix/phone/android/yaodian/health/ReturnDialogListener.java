/*
 * Closes the dialog it is attached to when its button is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class ReturnDialogListener implements DialogInterface.OnClickListener
{
    ReturnDialogListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
