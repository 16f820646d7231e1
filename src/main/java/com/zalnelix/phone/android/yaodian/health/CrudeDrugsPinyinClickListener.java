/*
 * Handles a tap on a pinyin-letter row in the same way as the other category listeners. It marks
 * the row with type "spellchinese", records an event with the row's name and stores the map as
 * pagingParams. It then clears the previous results and starts a fresh CrudeDrugsSearchTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 药材拼音点击监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsPinyinClickListener implements AdapterView.OnItemClickListener {

    /** 中药药材 */
    final CrudeDrugs crudeDrugs;

    /**
     * 创建一个药材拼音点击监听器。
     * 
     * @param crudeDrugs
     *            中药药材
     */
    CrudeDrugsPinyinClickListener(CrudeDrugs crudeDrugs) {
        this.crudeDrugs = crudeDrugs;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap<String, String> data = (HashMap<String, String>) parent.getItemAtPosition(position);
        // This string is what the search receives as the type for pinyin rows.
        data.put("type", "spellchinese");
        EventHook.getInstance(crudeDrugs).sendEventMsg("中药药材-药材拼音-分类名称记录", crudeDrugs.userId7,
                data.get("name"));
        crudeDrugs.pagingParams = data;
        // Emptied before the task so the search offset is 0 and the new rows replace, rather than
        // follow, the previous category's rows.
        crudeDrugs.loadMoreItems.clear();
        new CrudeDrugsSearchTask(crudeDrugs).execute();
    }

}
