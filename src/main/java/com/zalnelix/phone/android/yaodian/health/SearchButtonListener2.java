/*
 * Runs a keyword search on the host screen when the button is clicked. A non-blank trimmed keyword
 * is logged as an event, saved to history and added to the autocomplete list if absent. It is then
 * stored as the host's search parameters, the drug list is cleared, and AgentiaLoadTask2 loads the
 * results. A blank keyword only moves focus back to the input.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SearchButtonListener2 implements View.OnClickListener {
    final Agentia host;

    private final AutoCompleteTextView input;
    private final ArrayAdapter adapter;

    SearchButtonListener2(Agentia instance, AutoCompleteTextView input, ArrayAdapter adapter) {
        this.host = instance;

        this.input = input;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 执行按关键字搜索
        String keyword = input.getText().toString().trim();

        if (StringUtil.isNotEmpty(keyword)) {
            // The keyword helper is created lazily on the first search and then kept on the host
            // for later clicks.
            if (host.drugNamesHelper == null)
                host.drugNamesHelper = CouponKeywordDao.getInstance(host);

            // 自定义统计事件
            EventHook.getInstance(host).sendEventMsg("中药方剂-搜索关键字记录", host.userId2, keyword);

            // 保存搜索记录
            host.drugNamesHelper.saveKeyword("0", keyword);

            // Linear scan so a keyword is never added twice; searching the same word twice leaves
            // one suggestion entry.
            int count = adapter.getCount();
            boolean found = false;
            for (int i = 0; i < count; i++) {
                if (keyword.equals(adapter.getItem(i))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                adapter.add(keyword);
            }

            // 设置搜索参数
            HashMap<String, Object> searchParams = new HashMap<String, Object>();
            searchParams.put("type", "search");
            searchParams.put("name", keyword);

            host.searchParams = searchParams;

            // 清空药品列表
            host.drugItems.clear();

            // 启动加载用的异步线程
            AgentiaLoadTask2 task = new AgentiaLoadTask2(host);
            task.execute(new Void[0]);
        } else {
            // 提示检索关键字
            input.requestFocus();
        }
    }
}
