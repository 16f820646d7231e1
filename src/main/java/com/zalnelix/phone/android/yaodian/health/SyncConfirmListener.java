/*
 * Handles the confirm button of the upload prompt. A user without an id sees a notice and is sent
 * to the login screen; a logged-in user's local favorites are uploaded through
 * MyFavorite.uploadLocalFavorites.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class SyncConfirmListener implements DialogInterface.OnClickListener
{
    SyncConfirmListener(SyncButtonListener listener)
    {
        this.listener = listener;
    }

    final SyncButtonListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // isNotEmpty is negated here, so an empty userId counts as not logged in.
        if (!StringUtil.isNotEmpty(listener.favorite.userId))
        {
            Toast.makeText(listener.favorite.activity, "您还没有登陆，请先登陆",
                Toast.LENGTH_LONG).show();
            Intent intent = new Intent(listener.favorite.activity,
                UserLogin.class);

            listener.favorite.startActivity(intent);
        }
        else
        {
            listener.favorite.uploadLocalFavorites();
        }

    }

}
