/*
 * Closes the dialog it is attached to when its button is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class ClosePopupListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    ClosePopupListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

}
