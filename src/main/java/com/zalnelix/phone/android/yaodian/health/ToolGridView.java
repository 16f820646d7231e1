/*
 * A three-column grid of health tools for HealthTools. For type 0, the constructor rebuilds the
 * shared tools.pageViews list with one image-and-name map per enabled tool, binds that list with a
 * SimpleAdapter and registers ToolClickListener. The click listener field is set by its
 * initializer after super(context) returns and before the constructor body runs, so it is ready
 * when registered. The rest of the constructor applies fixed layout, spacing and styling from
 * resources.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.MetaDataUtil;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义一个GridView
 */
class ToolGridView extends GridView {
    /**
     * 所属的HealthTools，供OnItemSelectedListener和OnItemClickListener使用
     */
    final HealthTools tools;

    public ToolGridView(HealthTools v, Context context, int type) {
        super(context);
        tools = v;

        SimpleAdapter sa = null;
        switch (type) {
        case 0: // 健康工具
            // pageViews belongs to HealthTools and is cleared first, so building another grid
            // replaces its content instead of adding duplicates.
            tools.pageViews.clear();
            // iconIds and titles are read by the same index, so titles must be at least as long as
            // iconIds.
            for (int i = 0; i < tools.iconIds.length; i++) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("image", tools.iconIds[i]);
                // 按附加信息和渠道决定是否显示该工具
                if (ShareUtil.isEnabled(AppManager.getInstance().getExtras(), tools.titles[i],
                        MetaDataUtil.getMetaString(tools, "UMENG_CHANNEL"))) {
                    // The check uses the app extras, the tool title and the channel string from
                    // app meta-data. A disabled tool's map is built but never added, so that tool
                    // is missing from the grid.
                    item.put("name", tools.titles[i]);
                    tools.pageViews.add(item);
                }
            }
            // "image" and "name" are bound to the cell view; the listeners also read "name".
            sa = new SimpleAdapter(tools, tools.pageViews, R.layout.item_image,
                    new String[] { "image", "name" }, new int[] { R.id.image, R.id.name });
            /* 默认注册 item 点击事件 */
            this.setOnItemClickListener(itemClickListener);
            break;
        default:
            break;
        }

        // For any type other than 0, sa is still null, so the grid gets no adapter.
        this.setAdapter(sa);
        this.setClickable(true);
        this.setSelected(true);
        this.setStretchMode(STRETCH_SPACING);
        // The top padding comes from health_tools_height, and the side padding is a fixed 15
        // pixels.
        this.setPadding(15, (int) tools.getResources().getDimensionPixelOffset(
                R.dimen.health_tools_height),
                15, 0);
        this.setNumColumns(3);
        this.setSelector(R.drawable.grid_selector);
        this.setGravity(Gravity.CENTER);
        this.setColumnWidth((int) (tools.getResources()
                .getDimensionPixelOffset(R.dimen.health_tools_width))); // 列宽度
        this.setHorizontalSpacing((int) tools.getResources()
                .getDimensionPixelOffset(R.dimen.horizontal_spacing)); // 设置列之间的距离
        this.setVerticalSpacing((int) tools.getResources().getDimensionPixelOffset(
                R.dimen.vertical_spacing)); // 设置行之间的距离
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.FILL_HORIZONTAL;
        this.setLayoutParams(mLayoutParams);
        this.setBackgroundResource(R.drawable.bg_main_new);
        this.setHorizontalScrollBarEnabled(false); // 设置水平滚动条是否显示
        this.setFocusableInTouchMode(true); // 设置是否可以通过触摸获取焦点
    }

    /**
     * 选中工具的监听
     */
    AdapterView.OnItemSelectedListener itemSelectedListener = new ToolSelectListener(
            this);

    /**
     * 点击工具的监听，打开对应的工具页面
     */
    AdapterView.OnItemClickListener itemClickListener = new ToolClickListener(
            this);

}
