/*
 * Closes MyFavorite's syncConfirmDialog when clicked, whichever dialog the button sits on.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        favorite.syncConfirmDialog.dismiss();
    }

    ProgressDismissListener(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    final MyFavorite favorite;

}
