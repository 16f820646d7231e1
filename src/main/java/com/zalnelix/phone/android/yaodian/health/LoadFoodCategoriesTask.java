package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 养生饮食--【选择食品（进入该界面时执行）】
 */
class LoadFoodCategoriesTask extends AsyncTask {
    String mode;
    int position;
    final YangSheng activity;

    LoadFoodCategoriesTask(YangSheng paramYangSheng) {
        this.activity = paramYangSheng;
    }

    protected void showCategories(ArrayList paramArrayList) {
        super.onPostExecute(paramArrayList);
        this.activity.listContainer.setVisibility(View.GONE);
        if ((paramArrayList == null) || (paramArrayList.size() == 0)) {
            if (this.activity.groupData.size() == 0)
                this.activity.tabContainer.setVisibility(View.VISIBLE); // 没有数据时显示提示
        } else {
            this.activity.tabContainer.setVisibility(View.GONE);
            if ("first".equals(this.mode)) { // 初始加载一级分类
                this.activity.groupData.addAll(paramArrayList);
                for (int i = 0; i < paramArrayList.size(); ++i) {
                    HashMap localHashMap = new HashMap();
                    ArrayList localArrayList = new ArrayList();
                    localHashMap.put("name", this.activity.loadingText); // 先添加加载中的占位项
                    localArrayList.add(localHashMap);
                    this.activity.groupChildData.add(localArrayList);
                }
                this.activity.groupAdapter.notifyDataSetChanged();
                this.activity.expandableList.setVisibility(View.VISIBLE);
            } else if ("second".equals(this.mode)) { // 选中一级分类时加载其下的二级分类
                ((ArrayList) this.activity.groupChildData.get(this.position)).clear();
                ((ArrayList) this.activity.groupChildData.get(this.position))
                        .addAll(paramArrayList);
                this.activity.groupAdapter.notifyDataSetChanged();
            }
        }
    }

    protected ArrayList loadCategories(String... paramArrayOfString) {
        Object localObject = null;
        if ((paramArrayOfString.length != 0) && (!"".equals(paramArrayOfString[0]))) {
            this.mode = paramArrayOfString[0];
            if ("first".equals(this.mode))
                localObject = this.activity.favoritesStore
                        .fetchDietFoodTags("food");
            else if ("second".equals(this.mode)) {
                this.position = Integer.parseInt(paramArrayOfString[1]); // 一级分类所在位置
                localObject = this.activity.favoritesStore
                        .getDietList(
                                (String) ((HashMap) this.activity.groupData
                                        .get(this.position)).get("name"), "food", 0);
            }
        }
        return ((ArrayList) localObject);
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
        if (this.activity.groupData.size() == 0)
            this.activity.listContainer.setVisibility(View.VISIBLE);
    }
}
