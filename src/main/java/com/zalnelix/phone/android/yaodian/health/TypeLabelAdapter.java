/*
 * Extends SimpleAdapter rows in MedicalCareList. A row whose item has a "type" value shows it in a
 * second label and keeps the name to one line. A row without it hides the label and lets the name
 * wrap.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

class TypeLabelAdapter extends SimpleAdapter {
    final MedicalCareList list;

    TypeLabelAdapter(MedicalCareList list, Context context,
            List data, int resource,
            String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = super.getView(position, convertView, parent);

        // The item is read from resultItems by position, not from the adapter's own data.
        // resultItems therefore has to match the adapter's list in order and size, or labels land
        // on the wrong rows.
        HashMap item = (HashMap) this.list.resultItems.get(position);
        TextView labelText = (TextView) itemView.findViewById(R.id.medicalcarelist_item_name2);
        TextView typeText = (TextView) itemView.findViewById(R.id.medicalcarelist_item_name);
        // Row views are recycled, so both branches set the label's visibility and the name's
        // maxLines. Without this, a reused row would keep the previous row's label.
        if (item.get("type") != null) {
            labelText.setText((CharSequence) item.get("type"));
            labelText.setVisibility(View.VISIBLE);
            typeText.setMaxLines(1);
        } else {
            labelText.setVisibility(View.GONE);
            typeText.setMaxLines(Integer.MAX_VALUE);
        }
        return itemView;
    }
}
