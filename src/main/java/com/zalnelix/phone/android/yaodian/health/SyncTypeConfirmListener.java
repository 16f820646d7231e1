/*
 * Uploads the category chosen through a row's delete icon. After a login check, it builds the data
 * provider for categoryKeys[syncFlag] and asks it for its id list. If the list is not empty, it
 * shows the progress dialog and runs SyncSelectedTask with the key and the list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.task.ProviderFactory;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class SyncTypeConfirmListener implements DialogInterface.OnClickListener
{
    SyncTypeConfirmListener(MyFavorite favorite)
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
            // syncFlag is the row position stored by DeleteTouchListener, so categoryKeys must
            // follow the same order as the rows.
            favorite.cacheClient = ProviderFactory
                .createProvider(favorite.categoryKeys[favorite.syncFlag],
                    favorite.activity);

            // getVersion supplies the list that is sent as the task's second parameter.
            String query = favorite.cacheClient.getVersion();

            // The prompt closes before either branch so it does not stay behind the progress
            // dialog or the toast.
            favorite.favoritesDialog.dismiss();

            if (StringUtil.isNotEmpty(query, true))
            {
                favorite.syncProgressDialog.show();
                SyncSelectedTask syncHelper = new SyncSelectedTask(favorite);
                syncHelper
                    .execute(new String[] { favorite.categoryKeys[favorite.syncFlag],
                        query });

            }
            else
            {
                // With no data, the upload is skipped and the no_data_query string is shown
                // instead.
                Toast.makeText(favorite.activity,
                    favorite.getResources().getString(R.string.no_data_query),
                    Toast.LENGTH_LONG).show();
            }
        }
    }

}
