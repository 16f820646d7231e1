package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 加载养生食谱
 */
class LoadDietCategoriesTask extends AsyncTask {
    String mode;
    int position;
    final YangSheng activity;

    LoadDietCategoriesTask(YangSheng paramYangSheng) {
        activity = paramYangSheng;
    }

    protected void showCategories(ArrayList paramArrayList) {
        super.onPostExecute(paramArrayList);

        activity.listContainer.setVisibility(View.GONE);
        if ((paramArrayList == null) || (paramArrayList.size() == 0)) {
            activity.tabContainer.setVisibility(View.VISIBLE); // 如果结果为空，显示提示
        } else {
            activity.tabContainer.setVisibility(View.GONE);
            if ("first".equals(mode)) {
                this.activity.searchData.addAll(paramArrayList);
                this.activity.childAdapter.notifyDataSetChanged();
            }
        }

    }

    protected ArrayList loadCategories(String... paramArrayOfString) {
        ArrayList localArrayList = null;
        if ((paramArrayOfString.length != 0) && (!"".equals(paramArrayOfString[0]))) {
            mode = paramArrayOfString[0];
            if ("first".equals(mode)) {
                localArrayList = activity.favoritesStore.fetchDietFoodTags(
                        "diet");
            }
        }
        return localArrayList;
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return loadCategories((String[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        showCategories((ArrayList) paramObject);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.listContainer.setVisibility(View.VISIBLE);
    }
}
