/*
 * Renders comment rows on the coupon detail screen. SimpleAdapter fills the mapped fields; getView
 * then sets a read-only rating from the "gongxiao" score. It adds a price with the yuan sign when
 * "jiage" is present, and shows the "time" text with its prefix removed. Row maps come from
 * detail.commentList by position.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CouponDetailAdapter extends SimpleAdapter {

    final CouponDetail detail;

    CouponDetailAdapter(CouponDetail detail, Context context, List<? extends Map<String, ?>> data,
                        int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.detail = detail;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating);
        HashMap map = (HashMap) detail.commentList.get(position);
        int ratingint;
        try {
            // Any failure falls back to 0: a missing score throws NullPointerException, and
            // leftover non-digits throw NumberFormatException, both caught here.
            ratingint = Integer.parseInt(((String) map.get("gongxiao")).replaceAll("分", ""));
        } catch (Exception e) {
            ratingint = 0;
        }
        // Halves the score, so "9分" becomes a rating of 4.5.
        ratingBar.setRating(ratingint / 2f);
        // Disabled so the bar only displays the score and cannot be changed by touch.
        ratingBar.setEnabled(false);
        TextView priceText = (TextView) view.findViewById(R.id.price_text);
        if (map.get("jiage") != null && !"".equals(map.get("jiage"))) {
            priceText.setText("￥" + ((String) map.get("jiage")));
        }
        TextView timeText = (TextView) view.findViewById(R.id.date_view);
        String time = (String) map.get("time");
        // Removes the fixed prefix so only the time value is shown.
        time = time.replaceAll("时间：", "");
        timeText.setText(time);
        return view;
    }

}
