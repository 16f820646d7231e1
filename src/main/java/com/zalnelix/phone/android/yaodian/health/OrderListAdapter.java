/*
 * Builds each order row of the order list on top of SimpleAdapter's field binding. For every row
 * it tags the view with the order map, rebuilds the nested product views from the "items" list and
 * hides the pay, ship and finish time rows that have no value. When the activity's status is "11",
 * it also adds pay, cancel and view buttons whose clicks go to the activity's listeners. The tags
 * set here are what the button and row click listeners read back to find their order.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.hd.data.OrderItemView;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表的适配器类。
 */
class OrderListAdapter extends SimpleAdapter {
    // 构造函数
    OrderListAdapter(ViewOrderList activity,
            Context context,
            List<? extends Map<String, ?>> data,
            int resource,
            String[] from,
            int[] to) {
        super(context, data, resource, from, to);
        viewOrderList = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // SimpleAdapter fills the mapped fields and may return the recycled convertView, so
        // anything added to the row earlier has to be cleared below.
        View view = super.getView(position, convertView, parent);
        
        final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.order_products);
        // Without this, a recycled row would keep the product views of the order it showed before.
        linearLayout.removeAllViews();
        
        HashMap<String, Object> orderItemObj = (HashMap<String, Object>) getItem(position);
        // The tag is the order map itself, so listeners can get the order back from the view.
        view.setTag(orderItemObj);
        
        //填充订单项
        ArrayList<HashMap<String, Object>> items = (ArrayList<HashMap<String, Object>>) orderItemObj.get("items");
        // Each order map must hold an "items" list of product maps; one OrderItemView is added per
        // product, full width and as tall as its content.
        String ordersn = (String) orderItemObj.get("ordersn");
        for (HashMap<String, Object> item_item : items) {
            linearLayout.addView(new OrderItemView(viewOrderList, ordersn, item_item).createView(),
                    createLayoutParams());
        }
        //隐藏没有时间的行
        if (!StringUtil.isNotEmpty((String) orderItemObj.get("paytime"))) {
            ((LinearLayout) view.findViewById(R.id.wrap_orderl_paytime).getParent()).setVisibility(View.GONE);
        } else {
            ((LinearLayout) view.findViewById(R.id.wrap_orderl_paytime).getParent()).setVisibility(View.VISIBLE);
        }
        // As with the pay time row above, each time row is shown or hidden through the parent of
        // its value view. An empty or missing time hides the row and a present one shows it again,
        // which matters when a row is reused for another order.
        if (!StringUtil.isNotEmpty((String) orderItemObj.get("shiptime"))) {
            ((LinearLayout) view.findViewById(R.id.wrap_orderl_shiptime).getParent()).setVisibility(View.GONE);
        } else {
            ((LinearLayout) view.findViewById(R.id.wrap_orderl_shiptime).getParent()).setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isNotEmpty((String) orderItemObj.get("finishtime"))) {
            ((LinearLayout) view.findViewById(R.id.wrap_orderl_finishtime).getParent()).setVisibility(View.GONE);
        } else {
            ((LinearLayout) view.findViewById(R.id.wrap_orderl_finishtime).getParent()).setVisibility(View.VISIBLE);
        }
        
        //状态为 "11" 时显示操作按钮。
        if ("11".equals(viewOrderList.status)) {
            // The buttons are rebuilt on every call after removeAllViews, so a reused row never
            // gains a second set. The layout is tagged with the order because the button listeners
            // read their parent's tag.
            LinearLayout pendingActionLayout = (LinearLayout)view.findViewById(R.id.order_item_actions);
            pendingActionLayout.removeAllViews();
            pendingActionLayout.setTag(orderItemObj);
            
            Button buttonPay = new Button(viewOrderList);
            Button buttonCancel = new Button(viewOrderList);
            Button buttonReceive = new Button(viewOrderList);
            
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The width 130 is in pixels, as LayoutParams sizes are; this one LayoutParams object
            // is given to all three buttons.
            layoutParams.width = 130;
            buttonPay.setBackgroundResource(R.drawable.pressed);
            buttonPay.setText("付款");
            buttonPay.setLayoutParams(layoutParams);
         
            buttonReceive.setBackgroundResource(R.drawable.pressed);
            buttonReceive.setText("查看订单");
            buttonReceive.setLayoutParams(layoutParams);
            
            layoutParams.setMargins(10, 8, 10, 8);
            
            buttonCancel.setBackgroundResource(R.drawable.pressed);
            buttonCancel.setText("取消订单");
            buttonCancel.setLayoutParams(layoutParams);
            
            buttonPay.setOnClickListener(viewOrderList.payClickListener);
            buttonCancel.setOnClickListener(viewOrderList.cancelClickListener);
            buttonReceive.setOnClickListener(viewOrderList.receiveClickListener);
            
            pendingActionLayout.addView(buttonPay);
            pendingActionLayout.addView(buttonCancel);
            pendingActionLayout.addView(buttonReceive);
            
            pendingActionLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Returns a new full-width, content-height params object on each call, so each product view
     * gets its own.
     */
    private LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        return p;
    }

    final ViewOrderList viewOrderList;
}
