/*
 * Builds the goods rows on the buy-now screen. SimpleAdapter binds the mapped columns; getView
 * then loads the goods image when the list-picture setting is on and binds quantity controls when
 * buyFlag is "1". It also writes each item's "quantity" into both the label and the input. Row
 * data is read from buyNow.goodsList by position, so that list must line up with the adapter's own
 * data.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BuymedBuyNowAdapter extends SimpleAdapter {

    final BuymedBuyNow buyNow;

    BuymedBuyNowAdapter(BuymedBuyNow buyNow, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.buyNow = buyNow;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String pic_url = (String) ((HashMap) buyNow.goodsList.get(position)).get("goods_image");
        AppLog.trace("aaaa" + buyNow.goodsList.size() + pic_url);
        View view = super.getView(position, convertView, parent);
        ImageView imageView = (ImageView) view.findViewById(R.id.list_item_image);
        imageView.setPadding(10, 0, 18, 0);
        // The setting is read for every row, so a change shows on the next redraw. It defaults to
        // true, which shows pictures.
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(buyNow);
        boolean picFlag = setting.getBoolean("setting_show_list_pic", true);
        if (!picFlag) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);

            // Each row replaces buyNow.httpHelper with a new loader. The callback tags the image
            // view, so on a recycled view only the latest request sets the bitmap.
            buyNow.httpHelper = new AsyncImageLoader();
            buyNow.httpHelper.loadDrawable(pic_url, new BuymedBuyNowImageCallback(this, imageView));
        }

        // Quantity controls are bound only when buyFlag is "1", with pictures shown or not.
        if (buyNow.buyFlag.equals("1")) {
            buyNow.bindQuantityControls(view, position);
        }

        TextView quantityText = (TextView) view.findViewById(R.id.buymed_quantity_text);
        // The cast requires "quantity" to be a CharSequence in the map. The same value fills both
        // the label and the editable field.
        quantityText.setText((CharSequence) ((HashMap) buyNow.goodsList.get(position)).get("quantity"));

        EditText quantityInput = (EditText) view.findViewById(R.id.buymed_quantity_input);
        quantityInput.setText((CharSequence) ((HashMap) buyNow.goodsList.get(position)).get("quantity"));

        return view;
    }

}
