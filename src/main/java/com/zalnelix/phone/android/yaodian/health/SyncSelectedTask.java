/*
 * Uploads one favorite category to the server in the background and reports the server's reply in
 * a toast. It expects two strings, the category key and the id list from the provider, and closes
 * syncProgressDialog when a result arrives.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SyncSelectedTask extends AsyncTask<String, Void, HashMap>
{
    final MyFavorite favorite;

    SyncSelectedTask(MyFavorite favorite)
    {
        this.favorite = favorite;
    }

    protected HashMap syncSelected(String... params)
    {
        HashMap zipList = null;
        // Any input other than exactly two non-empty strings marks the task cancelled and returns
        // null. AsyncTask then calls onCancelled instead of onPostExecute, so showResult does not
        // run.
        if (params.length != 2 || !StringUtil.isNotEmpty(params[0])
            || !StringUtil.isNotEmpty(params[1]))
        {
            cancel(true);
            return zipList;
        }
        zipList = favorite.favoriteManager.uploadFavorites(favorite.userId,
            favorite.userName, params[0], params[1]);
        return zipList;
    }

    protected void showResult(HashMap result)
    {
        favorite.syncProgressDialog.dismiss();

        // A null result gets a generic retry message; otherwise the server's result text is shown.
        if (result == null)
        {
            Toast.makeText(favorite.activity, "同步失败，请稍后重试...",
                Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(favorite.activity, (CharSequence) result.get("result"),
                Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }

    @Override
    protected HashMap doInBackground(String... params)
    {
        return syncSelected(params);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(HashMap result)
    {
        showResult(result);
    }

}
