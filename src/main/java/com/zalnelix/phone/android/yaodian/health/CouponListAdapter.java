/*
 * Renders comment rows like the detail adapter but without the time field. The "gongxiao" score
 * becomes a read-only rating, and a non-empty "jiage" becomes a price with the yuan sign. Rows
 * read detail.commentList by position, so that list must match the adapter's data.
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

class CouponListAdapter extends SimpleAdapter {

    final CouponDetail detail;

    CouponListAdapter(CouponDetail detail, Context context, List<? extends Map<String, ?>> data,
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
            // Only the suffix is stripped before parsing; a missing or non-numeric score falls
            // back to 0, which shows no stars.
            ratingint = Integer.parseInt(((String) map.get("gongxiao"))
                    .replaceAll("分", ""));
        } catch (Exception e) {
            ratingint = 0;
        }
        // Halves the score, so "7分" gives a rating of 3.5.
        ratingBar.setRating(ratingint / 2f);
        ratingBar.setEnabled(false);
        TextView priceText = (TextView) view.findViewById(R.id.price_text);
        if (map.get("jiage") != null && !"".equals(map.get("jiage"))) {
            priceText.setText("￥" + ((String) map.get("jiage")));
        }
        return view;
    }

}
