/*
 * Downloads the user's cloud favorites for the chosen keys off the main thread. doInBackground
 * joins selectedKeys and calls downloadFavorites. onPostExecute then passes the returned map to
 * showResult on the UI thread. showResult either hands the favorites data to
 * MyFavorite.compareFavorites or closes the progress dialog and reports the outcome in a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SyncAllTask extends AsyncTask<Void, Void, HashMap>
{
    final MyFavorite favorite;

    SyncAllTask(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    protected HashMap queryFavorites(Void... params)
    {
        AppLog.trace(favorite.selectedKeys.toString());
        int count = favorite.selectedKeys.size();
        String field = "";
        // Keys are joined with commas and no trailing comma, so ["a","b"] gives "a,b" and an empty
        // list gives "".
        for (int i = 0; i < count; i++)
        {
            if (i != count - 1)
            {
                field += (String) favorite.selectedKeys.get(i) + ",";
            }
            else
            {
                field += (String) favorite.selectedKeys.get(i);
            }
        }
        HashMap zipList = favorite.favoriteStore.downloadFavorites(favorite.userId,
            favorite.userName, field);
        return zipList;
    }

    protected void showResult(HashMap serverData)
    {
        if (serverData == null)
        {
            favorite.syncConfirmDialog.dismiss();
            Toast.makeText(favorite.activity, "同步收藏失败，请稍后重试",
                Toast.LENGTH_LONG).show();
        }
        else
        {
            // code must be a numeric string, or parseInt throws. A negative code shows the
            // server's result text and ends the sync.
            if (Integer.parseInt((String) serverData.get("code")) < 0)
            {
                favorite.syncConfirmDialog.dismiss();
                Toast.makeText(favorite.activity,
                    (CharSequence) serverData.get("result"), Toast.LENGTH_LONG)
                    .show();
                return;
            }

            String cloudData = (String) serverData.get("favor");
            // When favor text is present, the progress dialog stays open and compareFavorites
            // takes over. Otherwise the dialog closes and the server's result message is shown.
            if (StringUtil.isNotEmpty(cloudData))
            {
                favorite.compareFavorites(cloudData);
            }
            else
            {
                favorite.syncConfirmDialog.dismiss();

                Toast.makeText(favorite.activity,
                    (CharSequence) serverData.get("result"), Toast.LENGTH_LONG)
                    .show();
            }

        }
    }

    @Override
    protected HashMap doInBackground(Void... params)
    {
        return queryFavorites(params);
    }

    @Override
    protected void onPostExecute(HashMap result)
    {
        showResult(result);
    }
}
