/*
 * Binds order goods rows through SimpleAdapter's default mapping and then sets each row's goods
 * image. An empty image URL shows selectedBitmap at once. Any other URL shows normalBitmap until
 * an AsyncImageLoader delivers the picture through an OrderImageCallback tied to that ImageView.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单商品适配器
 */
class OrderGoodsAdapter extends SimpleAdapter {
    final OrderDetail orderDetail;

    OrderGoodsAdapter(OrderDetail detail, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        orderDetail = detail;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        HashMap<String, String> item = (HashMap<String, String>) getItem(position);
        View result = super.getView(position, convertView, parent);

        // 商品图片
        ImageView img = (ImageView) result.findViewById(R.id.goods_image);
        img.setPadding(10, 0, 18, 0);

        String goods_image = item.get("goods_image");
        // Only the exact empty string counts as having no image; a null value goes to the loading
        // branch.
        if ("".equals(goods_image)) {
            img.setImageBitmap(orderDetail.selectedBitmap);
            // A pending load for the row this view showed before must not land here.
            img.setTag(null);
        } else {
            // The placeholder replaces whatever a recycled view showed, and stays until the new
            // image arrives.
            img.setImageBitmap(orderDetail.normalBitmap);
            orderDetail.imageLoader = new AsyncImageLoader();
            orderDetail.imageLoader.loadDrawable(goods_image, new OrderImageCallback(this, img));
        }

        return result;
    }
}
