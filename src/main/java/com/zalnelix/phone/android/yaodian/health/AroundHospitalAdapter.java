/*
 * Fills each list row from a map through SimpleAdapter's key-to-view binding, then forces the
 * row's rating and distance views visible on every call, so a reused row can never keep a hidden
 * state from an earlier use.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class AroundHospitalAdapter extends SimpleAdapter {
    final AroundHospital hospital ;
    AroundHospitalAdapter(AroundHospital hospital ,Context context,
            List<? extends Map<String, ?>> data, int resource, String[] from,
            int[] to) {
        super(context, data, resource, from, to);
        this.hospital = hospital;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Both ids must exist in the row layout; findViewById returns null otherwise and the
        // setVisibility call throws.
        View rateView= view.findViewById(R.id.hospital_rate_rat);
        rateView.setVisibility(View.VISIBLE);
        View distanceView= view.findViewById(R.id.hospital_distance_distanceic);
        distanceView.setVisibility(View.VISIBLE);
        return view;
    }
}
