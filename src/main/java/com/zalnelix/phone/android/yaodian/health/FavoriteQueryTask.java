/*
 * Looks up one favorite in favoriteStore in the background as a single step of MyFavorite's sync.
 * Each result advances currentIndex, counts a success or a failure, and then calls syncNext, so
 * the lookups run one after another.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * 收藏查询任务
 */
class FavoriteQueryTask extends AsyncTask<String, Integer, HashMap> {
    private String queryKey;
    private String queryValue;
    final MyFavorite myFavorite;

    FavoriteQueryTask(MyFavorite myFavorite) {
        this.myFavorite = myFavorite;
    }

    protected HashMap queryFavorite(String... params) {
        HashMap result = null;
        // Exactly one key and one value are expected; any other count yields null, which
        // applyResult counts as a failure.
        if (params.length != 2) return result;

        // Kept in fields because applyResult needs the key after the background step has finished.
        queryKey = params[0];
        queryValue = params[1];
        result = myFavorite.favoriteStore.findFavorite(queryKey, queryValue);
        return result;
    }

    @Override
    protected HashMap doInBackground(String... params) {
        return queryFavorite(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    // 更新同步结果
    protected void applyResult(HashMap result) {
        myFavorite.currentIndex++;   // 下一条

        if (result == null) {
            myFavorite.failCount++;  // 失败数自加
            myFavorite.syncNext();
            return;
        }

        if (myFavorite.applyFavorites(queryKey, result)) {
            myFavorite.successCount++;
        } else {
            myFavorite.failCount++;
        }

        myFavorite.syncNext();
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(HashMap result) {
        applyResult(result);
    }

}
